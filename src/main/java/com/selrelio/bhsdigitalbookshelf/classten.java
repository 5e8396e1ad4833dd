/*
 * Presents nine cards on one screen, each wired in onCreate to launch its own activity, chemten
 * among them. The layout is inflated first so the nine findViewById calls can resolve. Each
 * listener then starts its target with a bare explicit Intent. Binding order differs from listener
 * order, which is harmless, because taps are handled only after onCreate has finished and all
 * fields are set.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class classten extends AppCompatActivity {
    /**
     * Each field is bound once in onCreate; an id missing from activity_classten would leave it
     * null, and attaching its listener would then throw.
     */
    CardView eng10_card, urdu10_card, isl10_card, pst10_card, math10_card, phy10_card, chem10_card, bio10_card, comp10_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classten);
        eng10_card = findViewById(R.id.eng10_card);
        urdu10_card = findViewById(R.id.urdu10_card);
        isl10_card = findViewById(R.id.isl10_card);
        pst10_card = findViewById(R.id.pst10_card);
        bio10_card = findViewById(R.id.bio10_card);
        chem10_card = findViewById(R.id.chem10_card);
        math10_card = findViewById(R.id.math10_card);
        comp10_card = findViewById(R.id.comp10_card);
        phy10_card = findViewById(R.id.phy10_card);

        // Each tap creates an explicit Intent for a single target class and starts it with no
        // extras. classten stays on the back stack, so returning from any target comes back to
        // this menu.
        eng10_card.setOnClickListener(v -> {
            Intent eng10Intent = new Intent(classten.this, engten.class);
            startActivity(eng10Intent);
        });
        urdu10_card.setOnClickListener(v -> {
            Intent urdu10Intent = new Intent(classten.this, urduten.class);
            startActivity(urdu10Intent);
        });
        isl10_card.setOnClickListener(v -> {
            Intent isl10Intent = new Intent(classten.this, islten.class);
            startActivity(isl10Intent);
        });
        pst10_card.setOnClickListener(v -> {
            Intent pst10Intent = new Intent(classten.this, pstten.class);
            startActivity(pst10Intent);
        });
        math10_card.setOnClickListener(v -> {
            Intent math10Intent = new Intent(classten.this, mathten.class);
            startActivity(math10Intent);
        });
        phy10_card.setOnClickListener(v -> {
            Intent phy10Intent = new Intent(classten.this, phyten.class);
            startActivity(phy10Intent);
        });
        chem10_card.setOnClickListener(v -> {
            Intent chem10Intent = new Intent(classten.this, chemten.class);
            startActivity(chem10Intent);
        });
        bio10_card.setOnClickListener(v -> {
            Intent bio10Intent = new Intent(classten.this, bioten.class);
            startActivity(bio10Intent);
        });
        comp10_card.setOnClickListener(v -> {
            Intent comp10Intent = new Intent(classten.this, compten.class);
            startActivity(comp10Intent);
        });
    }
}
