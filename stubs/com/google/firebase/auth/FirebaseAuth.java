/*
 * Stand-in for the Firebase sign-in service, which can't be had here. It signs in only the
 * accounts listed in the properties file (one email=password a line) that the system property
 * firebase.auth.accounts names; with no such file it knows no account.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Completes with success only for a listed email with its password; listeners run on the main thread. */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Properties accounts = new Properties();
        String file = System.getProperty("firebase.auth.accounts");
        if (file != null) {
            try (Reader in = Files.newBufferedReader(Paths.get(file))) {
                accounts.load(in);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        if (!password.equals(accounts.getProperty(email))) {
            return Tasks.forException(new IllegalArgumentException("No account with this email and password"));
        }
        return Tasks.forResult(new AuthResult() {
        });
    }
}
