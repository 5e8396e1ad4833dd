/*
 * Shows four cards, and each one opens its own reader screen. onCreate looks up each card in the
 * layout and gives it a click listener that starts the matching activity.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class bionine extends AppCompatActivity {
    CardView bio9pttb_card,bio9sttb_card,bio9p1_card,bio9p2_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bionine);
        // Each id must exist in activity_bionine, or findViewById returns null and the
        // setOnClickListener call below throws.
        bio9pttb_card = findViewById(R.id.bio9pttb_card);
        bio9sttb_card = findViewById(R.id.bio9sttb_card);
        bio9p1_card = findViewById(R.id.bio9p1_card);
        bio9p2_card = findViewById(R.id.bio9p2_card);
        // Each tap builds a new explicit Intent; this screen is not finished, so Back from the
        // opened reader returns here.
        bio9pttb_card.setOnClickListener(v -> {
            Intent bio9pttbIntent = new Intent(this, bio9pttb.class);
            startActivity(bio9pttbIntent);
        });
        bio9sttb_card.setOnClickListener(v -> {
            Intent bio9sttbIntent = new Intent(this, bio9sttb.class);
            startActivity(bio9sttbIntent);
        });
        bio9p1_card.setOnClickListener(v -> {
            Intent bio9p1Intent = new Intent(this, bio9p1.class);
            startActivity(bio9p1Intent);
        });
        bio9p2_card.setOnClickListener(v -> {
            Intent bio9p2Intent = new Intent(this, bio9p2.class);
            startActivity(bio9p2Intent);
        });
    }
}
