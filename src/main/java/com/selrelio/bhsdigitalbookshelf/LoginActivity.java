/*
 * Signs a user in through Firebase email and password authentication and opens MainActivity on
 * success. onClick shows the progress bar first, stops with a toast if either field is empty, and
 * otherwise starts the asynchronous sign-in, whose completion listener hides the bar and reports
 * the outcome.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

public class LoginActivity extends AppCompatActivity {

    EditText memail_box, mpass_box;
    Button sign_in;
    FirebaseAuth mAuth;
    ProgressBar progressBar2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        memail_box = findViewById(R.id.email_box);
        mpass_box = findViewById(R.id.pass_box);
        sign_in = findViewById(R.id.sign_in);
        mAuth = FirebaseAuth.getInstance();
        progressBar2 = findViewById(R.id.progressBar2);

        sign_in.setOnClickListener(this::onClick);


    }

    private void onClick(View v) {
        // The bar is shown before validation, so each early return below has to hide it again.
        progressBar2.setVisibility(View.VISIBLE);
        String email_box = String.valueOf(memail_box.getText());
        String pass_box = String.valueOf(mpass_box.getText());
        // Only emptiness is checked here; any other text goes to Firebase as typed.
        if (TextUtils.isEmpty(email_box)) {
            Toast.makeText(this, "Enter Email", Toast.LENGTH_SHORT).show();
            progressBar2.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(pass_box)) {
            Toast.makeText(this, "Enter Password", Toast.LENGTH_SHORT).show();
            progressBar2.setVisibility(View.GONE);
            return;
        }

        // The listener runs once Firebase answers and hides the bar on both outcomes.
        mAuth.signInWithEmailAndPassword(email_box, pass_box)
                .addOnCompleteListener(task -> {
                    progressBar2.setVisibility(View.GONE);
                    if (task.isSuccessful()) {
                        Toast.makeText(getApplicationContext(), "Login Successful", Toast.LENGTH_SHORT).show();
                        // This activity is not finished, so it stays beneath MainActivity on the
                        // back stack.
                        Intent SIntent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(SIntent);

                    } else {
                        // Every failure, such as a wrong password or no network, shows this same
                        // message.
                        Toast.makeText(this, "Authentication failed. Contact the Administrator", Toast.LENGTH_SHORT).show();

                    }

                });
    }


}
