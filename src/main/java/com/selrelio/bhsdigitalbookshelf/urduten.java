/*
 * Presents four cards, and tapping a card launches the screen it stands for. After setting the
 * layout, onCreate looks each card up by id and attaches a listener that starts the matching
 * activity with an explicit Intent and no extras.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class urduten extends AppCompatActivity {
    CardView urdu10pttb_card, urdu10sttb_card, urdu10p1_card, urdu10p2_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById calls below depend on this layout. Called earlier, they would return
        // null and the listener setup would throw.
        setContentView(R.layout.activity_urduten);

        urdu10pttb_card = findViewById(R.id.urdu10pttb_card);
        urdu10sttb_card = findViewById(R.id.urdu10sttb_card);
        urdu10p1_card = findViewById(R.id.urdu10p1_card);
        urdu10p2_card = findViewById(R.id.urdu10p2_card);

        // Nothing here calls finish, so this screen stays beneath the one it opens.
        urdu10pttb_card.setOnClickListener(v -> {
            Intent u10pIntent = new Intent(urduten.this, urdu10pttb.class);
            startActivity(u10pIntent);
        });
        urdu10sttb_card.setOnClickListener(v -> {
            Intent u10sIntent = new Intent(urduten.this, urdu10sttb.class);
            startActivity(u10sIntent);
        });
        urdu10p1_card.setOnClickListener(v -> {
            Intent u10p1Intent = new Intent(urduten.this, urdu10p1.class);
            startActivity(u10p1Intent);
        });
        urdu10p2_card.setOnClickListener(v -> {
            Intent u10p2Intent = new Intent(urduten.this, urdu10p2.class);
            startActivity(u10p2Intent);
        });
    }

}
