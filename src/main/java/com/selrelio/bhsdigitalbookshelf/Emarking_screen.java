/*
 * Presents two cards, each opening its own activity with an explicit intent: enine_card starts
 * emarkix and eten_card starts emarkx. Neither click finishes this screen, so Back from either
 * target returns here.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class Emarking_screen extends AppCompatActivity {

    /**
     * Both cards are bound in onCreate before their listeners are set, so their ids must exist in
     * activity_emarking_screen.
     */
    CardView enine_card, eten_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emarking_screen);

        enine_card=findViewById(R.id.enine_card);
        eten_card=findViewById(R.id.eten_card);

        enine_card.setOnClickListener(v -> {
            Intent enineIntent = new Intent(this, emarkix.class);
            startActivity(enineIntent);
        });

        eten_card.setOnClickListener(v -> {
            Intent etenIntent = new Intent(this, emarkx.class);
            startActivity(etenIntent);
        });




    }
}
