/*
 * Lists practical subjects as four cards, and each card starts that subject's activity.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class practical extends AppCompatActivity {
    CardView chempc_card, comppc_card, phypc_card, biopc_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practical);
        chempc_card = findViewById(R.id.chempc_card);
        comppc_card = findViewById(R.id.comppc_card);
        phypc_card = findViewById(R.id.phypc_card);
        biopc_card = findViewById(R.id.biopc_card);

        // No extras are passed, so each target screen decides on its own what to show.
        chempc_card.setOnClickListener(v -> {
            Intent chpcIntent = new Intent(practical.this, chempc.class);
            startActivity(chpcIntent);
        });
        comppc_card.setOnClickListener(v -> {
            Intent cppcIntent = new Intent(practical.this, comppc.class);
            startActivity(cppcIntent);
        });
        // Opens phypc, the screen that downloads and caches the physics practical PDF.
        phypc_card.setOnClickListener(v -> {
            Intent ppcIntent = new Intent(practical.this, phypc.class);
            startActivity(ppcIntent);
        });
        biopc_card.setOnClickListener(v -> {
            Intent bpcIntent = new Intent(practical.this, biopc.class);
            startActivity(bpcIntent);
        });

    }
}
