/*
 * Presents four cards, each of which opens one fixed screen through an explicit Intent with no
 * extras. onCreate looks up all four views first and then attaches a click listener to each. This
 * screen stays underneath the one it starts.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class pstnine extends AppCompatActivity {
    /**
     * Each card is looked up in onCreate; an id missing from activity_pstnine would give null, and
     * setting its listener would then throw.
     */
    CardView pst9pttb_card, pst9sttb_card, pst9p1_card, pst9p2_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pstnine);

        pst9pttb_card = findViewById(R.id.pst9pttb_card);
        pst9sttb_card = findViewById(R.id.pst9sttb_card);
        pst9p1_card = findViewById(R.id.pst9p1_card);
        pst9p2_card = findViewById(R.id.pst9p2_card);
        // Each lambda ignores the clicked view and always starts the same class, and every tap
        // calls startActivity again.
        pst9pttb_card.setOnClickListener(v -> {
            Intent pst9pttbIntent = new Intent(pstnine.this, pst9pttb.class);
            startActivity(pst9pttbIntent);
        });
        pst9sttb_card.setOnClickListener(v -> {
            Intent pst9sttbIntent = new Intent(pstnine.this, pst9fed.class);
            startActivity(pst9sttbIntent);
        });
        pst9p1_card.setOnClickListener(v -> {
            Intent pst9p1Intent = new Intent(pstnine.this, pst9p1.class);
            startActivity(pst9p1Intent);
        });
        pst9p2_card.setOnClickListener(v -> {
            Intent pst9p2Intent = new Intent(pstnine.this, pst9p2.class);
            startActivity(pst9p2Intent);
        });
    }
}
