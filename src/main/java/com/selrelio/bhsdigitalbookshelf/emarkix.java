/*
 * Acts as a menu of nine cards, one per subject, each opening its own activity. onCreate inflates
 * activity_emarkix, looks up every card by id, then attaches a lambda listener that builds an
 * explicit intent from this screen to one fixed class and starts it. No data travels in the
 * intents, and the screen keeps no state beyond the card fields. The listener blocks run in the
 * same order as the lookups.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

/**
 * Each field is filled once in onCreate and read only there, so nothing else in the class depends
 * on them.
 */
public class emarkix extends AppCompatActivity {
    CardView engmark_card, urdumark_card, pstmark_card, islmark_card, chemmark_card, phymark_card, mathmark_card, compmark_card, biomark_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emarkix);

        engmark_card = findViewById(R.id.engmark_card);
        urdumark_card = findViewById(R.id.urdumark_card);
        pstmark_card = findViewById(R.id.pstmark_card);
        islmark_card = findViewById(R.id.islmark_card);
        chemmark_card = findViewById(R.id.chemmark_card);
        phymark_card = findViewById(R.id.phymark_card);
        mathmark_card = findViewById(R.id.mathmark_card);
        compmark_card = findViewById(R.id.compmark_card);
        biomark_card = findViewById(R.id.biomark_card);

        // Each listener ignores its View argument v, so one listener serves exactly one card; a
        // new card needs its own field, lookup and listener block here.
        engmark_card.setOnClickListener(v -> {
            Intent engixmIntent = new Intent(emarkix.this, eng_emarkix.class);
            startActivity(engixmIntent);
        });
        urdumark_card.setOnClickListener(v -> {
            Intent uixmIntent = new Intent(emarkix.this, urdu_emarkix.class);
            startActivity(uixmIntent);
        });
        pstmark_card.setOnClickListener(v -> {
            Intent pstixmIntent = new Intent(emarkix.this, pst_emarkix.class);
            startActivity(pstixmIntent);
        });
        islmark_card.setOnClickListener(v -> {
            Intent islixmIntent = new Intent(emarkix.this, isl_emarkix.class);
            startActivity(islixmIntent);
        });
        chemmark_card.setOnClickListener(v -> {
            Intent chemixmIntent = new Intent(emarkix.this, chem_emarkix.class);
            startActivity(chemixmIntent);
        });
        phymark_card.setOnClickListener(v -> {
            Intent phyixmIntent = new Intent(emarkix.this, phy_emarkix.class);
            startActivity(phyixmIntent);
        });
        mathmark_card.setOnClickListener(v -> {
            Intent mixmIntent = new Intent(emarkix.this, math_emarkix.class);
            startActivity(mixmIntent);
        });
        compmark_card.setOnClickListener(v -> {
            Intent comixmIntent = new Intent(emarkix.this, comp_emarkix.class);
            startActivity(comixmIntent);
        });
        biomark_card.setOnClickListener(v -> {
            Intent bioixmIntent = new Intent(emarkix.this, bio_emarkix.class);
            startActivity(bioixmIntent);
        });

    }
}
