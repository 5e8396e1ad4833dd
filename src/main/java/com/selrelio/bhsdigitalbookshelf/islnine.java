package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

/**
 * Class 9 Islamiyat menu. Each card starts its own activity. This screen stays on the back
 * stack beneath it, so Back returns here.
 */
public class islnine extends AppCompatActivity {
    CardView isl9pttb_card, isl9p1_card,isl9p2_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_islnine);

        // Every ID must exist in activity_islnine, or findViewById returns null and the
        // setOnClickListener calls below throw.
        isl9pttb_card = findViewById(R.id.isl9pttb_card);
        isl9p1_card = findViewById(R.id.isl9p1_card);
        isl9p2_card = findViewById(R.id.isl9p2_card);

        isl9pttb_card.setOnClickListener(v -> {
            Intent isl9pttbIntent = new Intent(this,isl9pttb.class);
            startActivity(isl9pttbIntent);
        });

        isl9p1_card.setOnClickListener(v -> {
            Intent isl9p1Intent = new Intent(this,isl9p1.class);
            startActivity(isl9p1Intent);
        });

        isl9p2_card.setOnClickListener(v -> {
            Intent isl9p2Intent = new Intent(this,isl9p2.class);
            startActivity(isl9p2Intent);
        });
    }
}
