/*
 * Acts as a menu of nine cards, one per subject, following the same pattern as emarkix but against
 * activity_emarkx and the classes ending in _emarkx. onCreate inflates the layout, finds each card
 * by id and then gives each one a lambda listener that starts one fixed class through an explicit
 * intent with no extras. The new screen stacks above this one, and this screen keeps no state
 * beyond the card references.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class emarkx extends AppCompatActivity {
    /**
     * Set once in onCreate; every id must exist in activity_emarkx, or the later
     * setOnClickListener on that card throws on null.
     */
    CardView engmarkx_card, urdumarkx_card, pstmarkx_card, islmarkx_card, chemmarkx_card, phymarkx_card,
            mathmarkx_card, compmarkx_card, biomarkx_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emarkx);

        engmarkx_card = findViewById(R.id.engmarkx_card);
        urdumarkx_card = findViewById(R.id.urdumarkx_card);
        pstmarkx_card = findViewById(R.id.pstmarkx_card);
        islmarkx_card = findViewById(R.id.islmarkx_card);
        chemmarkx_card = findViewById(R.id.chemmarkx_card);
        phymarkx_card = findViewById(R.id.phymarkx_card);
        mathmarkx_card = findViewById(R.id.mathmarkx_card);
        compmarkx_card = findViewById(R.id.compmarkx_card);
        biomarkx_card = findViewById(R.id.biomarkx_card);

        // The View argument v is unused, so each listener is tied to one card; adding a subject
        // means adding a new field, lookup and listener block.
        engmarkx_card.setOnClickListener(v -> {
            Intent engxmIntent = new Intent(emarkx.this, eng_emarkx.class);
            startActivity(engxmIntent);
        });
        urdumarkx_card.setOnClickListener(v -> {
            Intent uxmIntent = new Intent(emarkx.this, urdu_emarkx.class);
            startActivity(uxmIntent);
        });
        pstmarkx_card.setOnClickListener(v -> {
            Intent pstxmIntent = new Intent(emarkx.this, pst_emarkx.class);
            startActivity(pstxmIntent);
        });
        islmarkx_card.setOnClickListener(v -> {
            Intent islxmIntent = new Intent(emarkx.this, isl_emarkx.class);
            startActivity(islxmIntent);
        });
        chemmarkx_card.setOnClickListener(v -> {
            Intent chemxmIntent = new Intent(emarkx.this, chem_emarkx.class);
            startActivity(chemxmIntent);
        });
        phymarkx_card.setOnClickListener(v -> {
            Intent phyxmIntent = new Intent(emarkx.this, phy_emarkx.class);
            startActivity(phyxmIntent);
        });
        mathmarkx_card.setOnClickListener(v -> {
            Intent mxmIntent = new Intent(emarkx.this, math_emarkx.class);
            startActivity(mxmIntent);
        });
        compmarkx_card.setOnClickListener(v -> {
            Intent comxmIntent = new Intent(emarkx.this, comp_emarkx.class);
            startActivity(comxmIntent);
        });
        biomarkx_card.setOnClickListener(v -> {
            Intent bioxmIntent = new Intent(emarkx.this, bio_emarkx.class);
            startActivity(bioxmIntent);
        });

    }
}
