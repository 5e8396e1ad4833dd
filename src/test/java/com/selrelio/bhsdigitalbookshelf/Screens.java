package com.selrelio.bhsdigitalbookshelf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Moves through the app as a user does: from its launcher screen, screen by screen. */
final class Screens {

    static final String EMAIL = "student@school.pk";
    static final String PASSWORD = "secret";

    private Screens() {
    }

    /** Lists the one test account in the sign-in stand-in's accounts file. */
    static void account(TemporaryFolder folder) throws IOException {
        File accounts = new File(folder.getRoot(), "accounts.properties");
        Files.writeString(accounts.toPath(), EMAIL + "=" + PASSWORD + "\n");
        System.setProperty("firebase.auth.accounts", accounts.getPath());
    }

    /** Fills in the login screen, taps sign_in and returns the intent of the screen it started. */
    static Intent signIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email_box)).setText(email);
        ((EditText) login.findViewById(R.id.pass_box)).setText(password);
        return tap(login, R.id.sign_in);
    }

    /** The home screen, reached from the launcher screen by signing in with the test account. */
    static Activity home(TemporaryFolder folder) throws IOException {
        account(folder);
        Intent home = signIn(follow(start(), R.id.button), EMAIL, PASSWORD);
        assertNotNull("sign-in failed", home);
        return open(home);
    }

    /** The manifest's launcher activity, started as Android starts it. */
    static Activity start() {
        Context app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, starts and shows the activity that the intent names. */
    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view and returns the intent of the screen that the tap started, or null. */
    static Intent tap(Activity screen, int id) {
        assertNotNull("view missing", screen.findViewById(id));
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Taps the view and opens the screen that the tap started. */
    static Activity follow(Activity screen, int id) {
        Intent next = tap(screen, id);
        assertNotNull("nothing started", next);
        return open(next);
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            fail("condition not reached");
        }
    }
}
