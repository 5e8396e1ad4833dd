/*
 * Menu screen with four cards, each starting its own activity on tap, pushed above this screen so
 * back returns here.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class engten extends AppCompatActivity {
    /**
     * Each card is found in onCreate before its listener is set, so every id must exist in the
     * layout.
     */
    CardView eng10pttb_card, eng10sttb_card,eng10p1_card,eng10p2_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engten);

        eng10pttb_card = findViewById(R.id.eng10pttb_card);
        eng10sttb_card = findViewById(R.id.eng10sttb_card);
        eng10p1_card = findViewById(R.id.eng10p1_card);
        eng10p2_card = findViewById(R.id.eng10p2_card);


        // In a lambda this refers to the activity itself, which supplies the Intent's context.
        eng10pttb_card.setOnClickListener(v -> {
            Intent e10pIntent = new Intent(this,eng10pttb.class);
            startActivity(e10pIntent);
        });

        eng10sttb_card.setOnClickListener(v -> {
            Intent e10sIntent = new Intent(this,eng10sttb.class);
            startActivity(e10sIntent);
        });

        eng10p1_card.setOnClickListener(v -> {
            Intent e10p1Intent = new Intent(this,eng10p1.class);
            startActivity(e10p1Intent);
        });

        eng10p2_card.setOnClickListener(v -> {
            Intent e10p2Intent = new Intent(this,eng10p2.class);
            startActivity(e10p2Intent);
        });
    }
}
