/*
 * Shows a menu of four cards, and tapping a card starts the screen class paired with it through an
 * explicit Intent, with this screen staying beneath it on the back stack.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class mathten extends AppCompatActivity {
    CardView math10pttb_card;
    CardView math10sttb_card;
    CardView math10p1_card;
    CardView math10p2_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mathten);
        // These lookups must come after setContentView, which inflates the layout that holds these
        // card ids; before that, findViewById finds no views.
        math10pttb_card = findViewById(R.id.math10pttb_card);
        math10sttb_card = findViewById(R.id.math10sttb_card);
        math10p1_card = findViewById(R.id.math10p1_card);
        math10p2_card = findViewById(R.id.math10p2_card);

        // Each listener builds a new Intent on every tap and names its target class directly, so
        // no intent filter is needed.
        math10pttb_card.setOnClickListener(v -> {
            Intent m10pttbIntent = new Intent(mathten.this, math10pttb.class);
            startActivity(m10pttbIntent);
        });
        math10sttb_card.setOnClickListener(v -> {
            Intent m10sttbIntent = new Intent(mathten.this, math10sttb.class);
            startActivity(m10sttbIntent);
        });
        math10p1_card.setOnClickListener(v -> {
            Intent m10p1Intent = new Intent(mathten.this, math10p1.class);
            startActivity(m10p1Intent);
        });
        math10p2_card.setOnClickListener(v -> {
            Intent m10p2Intent = new Intent(mathten.this, math10p2.class);
            startActivity(m10p2Intent);
        });

    }
}
