/*
 * Acts as a menu screen of four cards. onCreate inflates the layout, finds each card by id and
 * gives it a click listener that starts one fixed activity with an empty intent. Each tap stacks
 * the new screen on this one, so Back returns here.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class compnine extends AppCompatActivity {
    CardView comp9pttb_card,comp9sttb_card,comp9p1_card,comp9p2_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compnine);
        comp9pttb_card=findViewById(R.id.comp9pttb_card);
        comp9sttb_card=findViewById(R.id.comp9sttb_card);
        comp9p1_card=findViewById(R.id.comp9p1_card);
        comp9p2_card=findViewById(R.id.comp9p2_card);

        // Each card id must exist in activity_compnine, because a missing one leaves the field
        // null and setOnClickListener then throws while the screen is being created.
        comp9pttb_card.setOnClickListener(v -> {
            Intent cs9pttbIntent=new Intent(compnine.this,comp9pttb.class);
            startActivity(cs9pttbIntent);
        });

        comp9sttb_card.setOnClickListener(v -> {
            Intent cs9sttbIntent=new Intent(compnine.this,comp9sttb.class);
            startActivity(cs9sttbIntent);
        });

        comp9p1_card.setOnClickListener(v -> {
            Intent cs9p1Intent=new Intent(compnine.this,comp9p1.class);
            startActivity(cs9p1Intent);
        });

        comp9p2_card.setOnClickListener(v -> {
            Intent cs9p2Intent=new Intent(compnine.this,comp9p2.class);
            startActivity(cs9p2Intent);
        });
    }
}
