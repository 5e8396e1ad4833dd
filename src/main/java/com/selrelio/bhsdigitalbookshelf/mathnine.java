/*
 * Shows four cards, and tapping one opens its own screen through an explicit Intent; this screen
 * is not finished, so pressing back returns to it.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class mathnine extends AppCompatActivity {

    CardView math9pttb_card;
    CardView math9sttb_card;
    CardView math9p1_card;
    CardView math9p2_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mathnine);

        // Each id must exist in activity_mathnine, or findViewById returns null and the matching
        // setOnClickListener call below throws.
        math9pttb_card = findViewById(R.id.math9pttb_card);
        math9sttb_card = findViewById(R.id.math9sttb_card);
        math9p1_card = findViewById(R.id.math9p1_card);
        math9p2_card = findViewById(R.id.math9p2_card);

        // Inside the lambda, this is the activity, not the clicked view, so it can serve as the
        // Intent's context.
        math9pttb_card.setOnClickListener(v -> {
            Intent m9pttbIntent = new Intent(this, math9pttb.class);
            startActivity(m9pttbIntent);
        });

        math9sttb_card.setOnClickListener(v -> {
            Intent m9sttbIntent = new Intent(this, math9sttb.class);
            startActivity(m9sttbIntent);
        });

        math9p1_card.setOnClickListener(v -> {
            Intent m9p1Intent = new Intent(this, math9p1.class);
            startActivity(m9p1Intent);
        });

        math9p2_card.setOnClickListener(v -> {
            Intent m9p2Intent = new Intent(this, math9p2.class);
            startActivity(m9p2Intent);
        });
    }
}
