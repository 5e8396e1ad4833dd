/*
 * Shows a screen of five cards, each of which opens its own activity when tapped. onCreate must
 * inflate the layout before looking up the cards, since findViewById searches only the views that
 * setContentView put in place. Each listener then builds an explicit Intent for one fixed target
 * class and starts it. This screen is not finished, so it stays on the back stack beneath the new
 * one.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class chemnine extends AppCompatActivity {
    /**
     * Each card is filled in onCreate from the layout's matching id and is used only to attach its
     * click listener.
     */
    CardView chem9pttb_card, chem9sttb_card, chem9fed_card, chem9p1_card, chem9p2_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chemnine);
        chem9pttb_card = findViewById(R.id.chem9pttb_card);
        chem9sttb_card = findViewById(R.id.chem9sttb_card);
        chem9fed_card = findViewById(R.id.chem9fed_card);
        chem9p1_card = findViewById(R.id.chem9p1_card);
        chem9p2_card = findViewById(R.id.chem9p2_card);

        chem9pttb_card.setOnClickListener(v -> {
            Intent ch9pttbIntent = new Intent(chemnine.this, chem9pttb.class);
            startActivity(ch9pttbIntent);
        });
        chem9sttb_card.setOnClickListener(v -> {
            Intent ch9sttbIntent = new Intent(chemnine.this, chem9sttb.class);
            startActivity(ch9sttbIntent);
        });
        chem9fed_card.setOnClickListener(v -> {
            Intent ch9fedIntent = new Intent(chemnine.this, chem9fed.class);
            startActivity(ch9fedIntent);
        });
        chem9p1_card.setOnClickListener(v -> {
            Intent ch9p1Intent = new Intent(chemnine.this, chem9p1.class);
            startActivity(ch9p1Intent);
        });
        chem9p2_card.setOnClickListener(v -> {
            Intent ch9p2Intent = new Intent(chemnine.this, chem9p2.class);
            startActivity(ch9p2Intent);
        });
    }
}
