/*
 * Shows a disclaimer screen whose single button opens LoginActivity.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class Disclaimer extends AppCompatActivity {

    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        button=findViewById(R.id.button);

        button.setOnClickListener(v -> {
            Intent disIntent = new Intent(Disclaimer.this, LoginActivity.class);
            startActivity(disIntent);
            // Finishing right after the launch drops this screen from the back stack, so Back from
            // the login screen does not return to the disclaimer.
            finish();
        });
    }
}
