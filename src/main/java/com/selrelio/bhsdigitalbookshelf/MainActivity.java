/*
 * Home screen of five cards, each starting its own activity with an explicit intent: slo_card
 * opens sloscreen, emarking_card opens Emarking_screen, nine_card opens classnine, ten_card opens
 * classten and prac_card opens practical. None of the listeners finishes this activity, so Back
 * from any target returns here.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class MainActivity extends AppCompatActivity {

    /**
     * All five are bound in onCreate before any listener is attached, so each id must exist in
     * activity_main.
     */
    CardView slo_card, emarking_card, nine_card, ten_card, prac_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        slo_card = findViewById(R.id.slo_card);
        emarking_card = findViewById(R.id.emarking_card);
        nine_card = findViewById(R.id.nine_card);
        ten_card = findViewById(R.id.ten_card);
        prac_card = findViewById(R.id.prac_card);


        slo_card.setOnClickListener(view -> {
            Intent sloIntent = new Intent(MainActivity.this, sloscreen.class);
            startActivity(sloIntent);
        });

        emarking_card.setOnClickListener(view -> {
            Intent emarkIntent = new Intent(MainActivity.this, Emarking_screen.class);
            startActivity(emarkIntent);
        });

        nine_card.setOnClickListener(view -> {
            Intent nineIntent = new Intent(MainActivity.this, classnine.class);
            startActivity(nineIntent);
        });

        ten_card.setOnClickListener(view -> {
            Intent tenIntent = new Intent(MainActivity.this, classten.class);
            startActivity(tenIntent);
        });

        prac_card.setOnClickListener(view -> {
            Intent pracIntent = new Intent(MainActivity.this, practical.class);
            startActivity(pracIntent);
        });



    }
}
