/*
 * Presents four cards, and each one opens one fixed screen through an explicit Intent that carries
 * no extras. onCreate finds all four views before attaching a click listener to each. This screen
 * remains beneath the screen it starts.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class pstten extends AppCompatActivity {
    /**
     * All four cards come from activity_pstten; if an id were missing, findViewById would return
     * null and attaching the listener would throw.
     */
    CardView pst10pttb_card, pst10sttb_card, pst10p1_card, pst10p2_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pstten);

        pst10pttb_card = findViewById(R.id.pst10pttb_card);
        pst10sttb_card = findViewById(R.id.pst10sttb_card);
        pst10p1_card = findViewById(R.id.pst10p1_card);
        pst10p2_card = findViewById(R.id.pst10p2_card);
        // The view argument is unused: each card maps to one class, and every tap calls
        // startActivity anew.
        pst10pttb_card.setOnClickListener(v -> {
            Intent pst10pIntent = new Intent(pstten.this, pst10pttb.class);
            startActivity(pst10pIntent);
        });
        pst10sttb_card.setOnClickListener(v -> {
            Intent pst10sIntent = new Intent(pstten.this, pst10sttb.class);
            startActivity(pst10sIntent);
        });
        pst10p1_card.setOnClickListener(v -> {
            Intent pst10p1Intent = new Intent(pstten.this, pst10p1.class);
            startActivity(pst10p1Intent);
        });
        pst10p2_card.setOnClickListener(v -> {
            Intent pst10p2Intent = new Intent(pstten.this, pst10p2.class);
            startActivity(pst10p2Intent);
        });
    }


}
