/*
 * Shows four cards and opens a separate activity for each tap. onCreate sets the layout, finds the
 * cards by id, then gives each one a click listener that starts its matching activity through an
 * explicit Intent carrying no extras.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class urdunine extends AppCompatActivity {
    CardView urdu9pttb_card, urdu9sttb_card, urdu9p1_card, urdu9p2_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the lookups below, which return null until a layout is set, so the
        // listener setup would throw.
        setContentView(R.layout.activity_urdunine);
        urdu9pttb_card = findViewById(R.id.urdu9pttb_card);
        urdu9sttb_card = findViewById(R.id.urdu9sttb_card);
        urdu9p1_card =findViewById(R.id.urdu9p1_card);
        urdu9p2_card = findViewById(R.id.urdu9p2_card);

        // This activity is not finished when the next one starts, so Back returns to these cards.
        urdu9pttb_card.setOnClickListener(v -> {
            Intent urdu9pttbIntent = new Intent(urdunine.this, urdu9pttb.class);
            startActivity(urdu9pttbIntent);
        });

        urdu9sttb_card.setOnClickListener(v -> {
            Intent u9sttbIntent = new Intent(urdunine.this, urdu9sttb.class);
            startActivity(u9sttbIntent);
        });

        urdu9p1_card.setOnClickListener(v -> {
            Intent u9p1Intent = new Intent(urdunine.this, urdu9p1.class);
            startActivity(u9p1Intent);
        });

        urdu9p2_card.setOnClickListener(v -> {
            Intent u9p2Intent = new Intent(urdunine.this, urdu9p2.class);
            startActivity(u9p2Intent);
        });
    }
}
