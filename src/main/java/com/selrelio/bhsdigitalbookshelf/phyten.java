/*
 * Opens the class 10 physics menu, where each of four cards starts a separate activity.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class phyten extends AppCompatActivity {
    CardView phy10pttb_card, phy10sttb_card, phy10p1_card, phy10p2_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phyten);
        phy10pttb_card = findViewById(R.id.phy10pttb_card);
        phy10sttb_card = findViewById(R.id.phy10sttb_card);
        phy10p1_card = findViewById(R.id.phy10p1_card);
        phy10p2_card = findViewById(R.id.phy10p2_card);

        // The Intents carry no extras, so each target screen loads its content by itself.
        phy10pttb_card.setOnClickListener(v -> {
            Intent p10pttbIntent = new Intent(phyten.this, phy10pttb.class);
            startActivity(p10pttbIntent);
        });

        // Every tap pushes a new screen on top of this menu, and the back key returns here.
        phy10sttb_card.setOnClickListener(v -> {
            Intent p10sttbIntent = new Intent(phyten.this, phy10sttb.class);
            startActivity(p10sttbIntent);
        });
        phy10p1_card.setOnClickListener(v -> {
            Intent p10p1Intent = new Intent(phyten.this, phy10p1.class);
            startActivity(p10p1Intent);
        });
        phy10p2_card.setOnClickListener(v -> {
            Intent p10p2Intent = new Intent(phyten.this, phy10p2.class);
            startActivity(p10p2Intent);
        });

    }
}
