/*
 * Shows a screen of four cards, and each tapped card starts one fixed activity through an explicit
 * Intent. The layout must be set before the cards are looked up. No Intent carries extras, so each
 * target receives nothing beyond its class.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class chemten extends AppCompatActivity {
    /**
     * Each card is found by id in onCreate and must exist in activity_chemten, or the
     * setOnClickListener call below throws a NullPointerException.
     */
    CardView chem10pttb_card, chem10sttb_card, chem10p1_card, chem10p2_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chemten);
        chem10pttb_card = findViewById(R.id.chem10pttb_card);
        chem10sttb_card = findViewById(R.id.chem10sttb_card);
        chem10p1_card = findViewById(R.id.chem10p1_card);
        chem10p2_card = findViewById(R.id.chem10p2_card);

        chem10pttb_card.setOnClickListener(v -> {
            Intent ch10pttbIntent = new Intent(chemten.this, chem10pttb.class);
            startActivity(ch10pttbIntent);
        });
        chem10sttb_card.setOnClickListener(v -> {
            Intent ch10sttbIntent = new Intent(chemten.this, chem10sttb.class);
            startActivity(ch10sttbIntent);
        });
        chem10p1_card.setOnClickListener(v -> {
            Intent ch10p1Intent = new Intent(chemten.this, chem10p1.class);
            startActivity(ch10p1Intent);
        });
        chem10p2_card.setOnClickListener(v -> {
            Intent ch10p2Intent = new Intent(chemten.this, chem10p2.class);
            startActivity(ch10p2Intent);
        });
    }
}
