/*
 * Acts as a menu screen of five cards. onCreate inflates the layout, finds each card by id and
 * wires it to start one fixed activity through an intent carrying no extras, which opens above
 * this screen. The click listeners are the screen's only behaviour, and the card fields are read
 * only inside onCreate.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class compten extends AppCompatActivity {
    CardView comp10pttb_card,comp10sttb_card,comp10p1_card,comp10p2_card,comp10fed_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compten);
        comp10pttb_card=findViewById(R.id.comp10pttb_card);
        comp10sttb_card=findViewById(R.id.comp10sttb_card);
        comp10p1_card=findViewById(R.id.comp10p1_card);
        comp10p2_card=findViewById(R.id.comp10p2_card);
        // All five lookups finish before any listener is set, so each card id must exist in
        // activity_compten or the matching setOnClickListener call throws on a null field.
        comp10fed_card=findViewById(R.id.comp10fed_card);

       comp10pttb_card.setOnClickListener(v -> {
           Intent cs10pttbIntent=new Intent(compten.this,comp10pttb.class);
           startActivity(cs10pttbIntent);
        });
        comp10sttb_card.setOnClickListener(v -> {
            Intent cs10sttbIntent=new Intent(compten.this,comp10sttb.class);
            startActivity(cs10sttbIntent);
        });
        comp10p1_card.setOnClickListener(v -> {
            Intent cs10p1Intent=new Intent(compten.this,comp10p1.class);
            startActivity(cs10p1Intent);
        });
        comp10p2_card.setOnClickListener(v -> {
            Intent cs10p2Intent=new Intent(compten.this,comp10p2.class);
            startActivity(cs10p2Intent);
        });
        comp10fed_card.setOnClickListener(v -> {
            Intent cs10fedIntent=new Intent(compten.this,comp10fed.class);
            startActivity(cs10fedIntent);
        });
    }
}
