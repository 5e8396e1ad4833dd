/*
 * Acts as a menu screen of nine cards, each opening a different activity, chemnine among them.
 * onCreate inflates the layout, binds every card by id, then gives each one a click listener that
 * starts its target with an explicit Intent carrying no extras. The look-ups run in a different
 * order from the listeners, which does no harm, because no listener can run until onCreate has
 * returned and every card is bound.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class classnine extends AppCompatActivity {

    /**
     * Nine card fields; each needs a matching id in activity_classnine, since a missing one leaves
     * its field null and the later setOnClickListener call throws.
     */
    CardView eng9_card, urdu9_card, isl9_card, pst9_card, math9_card, phy9_card, chem9_card, bio9_card, comp9_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classnine);
        eng9_card = findViewById(R.id.eng9_card);
        urdu9_card = findViewById(R.id.urdu9_card);
        isl9_card = findViewById(R.id.isl9_card);
        pst9_card = findViewById(R.id.pst9_card);
        bio9_card = findViewById(R.id.bio9_card);
        chem9_card = findViewById(R.id.chem9_card);
        math9_card = findViewById(R.id.math9_card);
        comp9_card = findViewById(R.id.comp9_card);
        phy9_card = findViewById(R.id.phy9_card);

        // Every listener follows one pattern: build an Intent from this activity to the target
        // class and start it. This screen is not finished, so Back from the target returns here.
        eng9_card.setOnClickListener(v -> {
            Intent eng9Intent = new Intent(classnine.this, engnine.class);
            startActivity(eng9Intent);
        });
        urdu9_card.setOnClickListener(v -> {
            Intent urdu9Intent = new Intent(classnine.this, urdunine.class);
            startActivity(urdu9Intent);
        });
        isl9_card.setOnClickListener(v -> {
            Intent isl9Intent = new Intent(classnine.this, islnine.class);
            startActivity(isl9Intent);
        });
        pst9_card.setOnClickListener(v -> {
            Intent pst9Intent = new Intent(classnine.this, pstnine.class);
            startActivity(pst9Intent);
        });
        math9_card.setOnClickListener(v -> {
            Intent math9Intent = new Intent(classnine.this, mathnine.class);
            startActivity(math9Intent);
        });
        phy9_card.setOnClickListener(v -> {
            Intent phy9Intent = new Intent(classnine.this, phynine.class);
            startActivity(phy9Intent);
        });
        chem9_card.setOnClickListener(v -> {
            Intent chem9Intent = new Intent(classnine.this, chemnine.class);
            startActivity(chem9Intent);
        });
        bio9_card.setOnClickListener(v -> {
            Intent bio9Intent = new Intent(classnine.this, bionine.class);
            startActivity(bio9Intent);
        });
        comp9_card.setOnClickListener(v -> {
            Intent comp9Intent = new Intent(classnine.this, compnine.class);
            startActivity(comp9Intent);
        });
    }

}
