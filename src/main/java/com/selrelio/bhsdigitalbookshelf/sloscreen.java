/*
 * Acts as a subject menu: eleven cards, each of which opens one fixed screen through an explicit
 * Intent with no extras. onCreate must look up every card before attaching listeners, because a
 * listener is set on each field right after the lookups. Pressing Back on the opened screen
 * returns here, since this activity is not finished. Adding a subject means adding a card id to
 * activity_slo_screen, a field, a lookup and a listener.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class sloscreen extends AppCompatActivity {
    /**
     * Eleven cards are declared here, and each one is both looked up and given a listener in
     * onCreate.
     */
    CardView eng_card, urdu_card, isl_card, pst_card, math_card, chem_card, phy_card, bio_card, comp_card, accumix_card, accumx_card ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slo_screen);

        // Every id must exist in activity_slo_screen; a missing one gives null, and the matching
        // setOnClickListener call then throws.
        eng_card = findViewById(R.id.eng_card);
        urdu_card = findViewById(R.id.urdu_card);
        isl_card = findViewById(R.id.isl_card);
        pst_card = findViewById(R.id.pst_card);
        math_card = findViewById(R.id.math_card);
        chem_card = findViewById(R.id.chem_card);
        phy_card = findViewById(R.id.phy_card);
        bio_card = findViewById(R.id.bio_card);
        comp_card = findViewById(R.id.comp_card);
        accumix_card = findViewById(R.id.accumix_card);
        accumx_card = findViewById(R.id.accumx_card);

        // Each listener ignores the clicked view and always starts its own fixed class; repeated
        // taps each call startActivity again.
        eng_card.setOnClickListener(v -> {
            Intent esloIntent = new Intent(sloscreen.this, EnglishSlo.class);
            startActivity(esloIntent);
        });
        urdu_card.setOnClickListener(v -> {
            Intent urduIntent = new Intent(sloscreen.this, urduslo.class);
            startActivity(urduIntent);
        });
        isl_card.setOnClickListener(v -> {
            Intent islIntent = new Intent(sloscreen.this, Islslo.class);
            startActivity(islIntent);
        });
        pst_card.setOnClickListener(v -> {
            Intent pstIntent = new Intent(sloscreen.this, pstslo.class);
            startActivity(pstIntent);
        });
        math_card.setOnClickListener(v -> {
            Intent mathIntent = new Intent(sloscreen.this, mathslo.class);
            startActivity(mathIntent);
        });
        chem_card.setOnClickListener(v -> {
            Intent chemIntent = new Intent(sloscreen.this, chemslo.class);
            startActivity(chemIntent);
        });
        phy_card.setOnClickListener(v -> {
            Intent phyIntent = new Intent(sloscreen.this, physlo.class);
            startActivity(phyIntent);
        });
        bio_card.setOnClickListener(v -> {
            Intent bioIntent = new Intent(sloscreen.this, bioslo.class);
            startActivity(bioIntent);
        });
        comp_card.setOnClickListener(v -> {
            Intent compIntent = new Intent(sloscreen.this, compslo.class);
            startActivity(compIntent);
        });
        // The card-to-class pairing is fixed only by this code, so renaming either side means
        // editing this lambda.
        accumix_card.setOnClickListener(v -> {
            Intent accumixIntent = new Intent(sloscreen.this, accumix.class);
            startActivity(accumixIntent);
        });
        accumx_card.setOnClickListener(v -> {
            Intent accumxIntent = new Intent(sloscreen.this, accumxslo.class);
            startActivity(accumxIntent);
        });
    }
}
