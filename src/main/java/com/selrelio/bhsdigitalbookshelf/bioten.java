/*
 * Shows four cards, and each card starts its own reader activity. onCreate looks up each card in
 * activity_bioten and gives it a click listener that builds the Intent for its screen.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class bioten extends AppCompatActivity {
    CardView bio10pttb_card,bio10sttb_card,bio10p1_card,bio10p2_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bioten);
        // Each id must exist in activity_bioten; a missing one makes findViewById return null, and
        // the listener setup below then throws.
        bio10pttb_card = findViewById(R.id.bio10pttb_card);
        bio10sttb_card = findViewById(R.id.bio10sttb_card);
        bio10p1_card = findViewById(R.id.bio10p1_card);
        bio10p2_card = findViewById(R.id.bio10p2_card);
        // Each tap creates a fresh explicit Intent; this screen stays open underneath, so Back
        // from the reader returns to this menu.
        bio10pttb_card.setOnClickListener(v -> {
            Intent b10pttbIntent = new Intent(this, bio10pttb.class);
            startActivity(b10pttbIntent);
        });
        bio10sttb_card.setOnClickListener(v -> {
            Intent b10sttbIntent = new Intent(this, bio10sttb.class);
            startActivity(b10sttbIntent);
        });
        bio10p1_card.setOnClickListener(v -> {
            Intent b10p1Intent = new Intent(this, bio10p1.class);
            startActivity(b10p1Intent);
        });
        bio10p2_card.setOnClickListener(v -> {
            Intent b10p2Intent = new Intent(this, bio10p2.class);
            startActivity(b10p2Intent);
        });
    }
}
