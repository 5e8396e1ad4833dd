/*
 * Menu screen with four cards; tapping a card opens the activity class named in its listener,
 * stacking it above this screen.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class engnine extends AppCompatActivity {
    /**
     * All four are looked up in onCreate before any listener is attached, so each must exist in
     * the layout.
     */
    CardView eng9pttb_card, eng9sttb_card,eng9p1_card,eng9p2_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engnine);

        eng9pttb_card = findViewById(R.id.eng9pttb_card);
        eng9sttb_card = findViewById(R.id.eng9sttb_card);
        eng9p1_card = findViewById(R.id.eng9p1_card);
        eng9p2_card = findViewById(R.id.eng9p2_card);

        // Inside a lambda this still means the activity, so it serves as the Intent's context.
        eng9pttb_card.setOnClickListener(v -> {
            Intent eng9pttbIntent = new Intent(this,eng9pttb.class);
            startActivity(eng9pttbIntent);
        });

        eng9sttb_card.setOnClickListener(v -> {
            Intent eng9sttbIntent = new Intent(this,eng9sttb.class);
            startActivity(eng9sttbIntent);
        });

        eng9p1_card.setOnClickListener(v -> {
            Intent eng9p1Intent = new Intent(this,eng9p1.class);
            startActivity(eng9p1Intent);
        });

        eng9p2_card.setOnClickListener(v -> {
            Intent eng9p2Intent = new Intent(this,eng9p2.class);
            startActivity(eng9p2Intent);
        });
    }
}
