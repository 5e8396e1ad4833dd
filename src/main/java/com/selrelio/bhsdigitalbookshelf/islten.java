package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

/**
 * Class 10 Islamiyat menu. Each card starts its own activity. This screen stays on the back
 * stack beneath it, so Back returns here.
 */
public class islten extends AppCompatActivity {
    CardView isl10pttb_card, isl10p1_card,isl10p2_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_islten);

        // Every ID must exist in activity_islten, or findViewById returns null and the
        // setOnClickListener calls below throw.
        isl10pttb_card = findViewById(R.id.isl10pttb_card);
        isl10p1_card = findViewById(R.id.isl10p1_card);
        isl10p2_card = findViewById(R.id.isl10p2_card);

        isl10pttb_card.setOnClickListener(v -> {
            Intent isl10pttbIntent = new Intent(this,isl10pttb.class);
            startActivity(isl10pttbIntent);
        });

        isl10p1_card.setOnClickListener(v -> {
            Intent isl10p1Intent = new Intent(this,isl10p1.class);
            startActivity(isl10p1Intent);
        });

        isl10p2_card.setOnClickListener(v -> {
            Intent isl10p2Intent = new Intent(this,isl10p2.class);
            startActivity(isl10p2Intent);
        });
    }
}
