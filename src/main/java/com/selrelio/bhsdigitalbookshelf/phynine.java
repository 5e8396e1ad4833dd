/*
 * Opens the class 9 physics menu, where each of four cards starts a separate activity.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class phynine extends AppCompatActivity {
    CardView phy9pttb_card, phy9sttb_card, phy9p1_card, phy9p2_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phynine);
        phy9pttb_card = findViewById(R.id.phy9pttb_card);
        phy9sttb_card = findViewById(R.id.phy9sttb_card);
        phy9p1_card = findViewById(R.id.phy9p1_card);
        phy9p2_card = findViewById(R.id.phy9p2_card);

        // Each Intent carries no extras, so every target screen sets up its content entirely on
        // its own.
        phy9pttb_card.setOnClickListener(v -> {
                    Intent p9pttbIntent = new Intent(phynine.this, phy9pttb.class);
                    startActivity(p9pttbIntent);
                });

        // The cards work independently, and tapping one pushes its screen on top of this menu.
        phy9sttb_card.setOnClickListener(v -> {
            Intent p9sttbIntent = new Intent(phynine.this, phy9sttb.class);
            startActivity(p9sttbIntent);
        });
        phy9p1_card.setOnClickListener(v -> {
            Intent p9p1Intent = new Intent(phynine.this, phy9p1.class);
            startActivity(p9p1Intent);
        });
        phy9p2_card.setOnClickListener(v -> {
            Intent p9p2Intent = new Intent(phynine.this, phy9p2.class);
            startActivity(p9p2Intent);
        });

}
}
