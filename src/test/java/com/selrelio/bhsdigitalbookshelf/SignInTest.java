package com.selrelio.bhsdigitalbookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void accounts() throws Exception {
        File accounts = folder.newFile("accounts.properties");
        Files.writeString(accounts.toPath(), "student@school.pk=secret\n");
        System.setProperty("firebase.auth.accounts", accounts.getPath());
    }

    private static Activity loginScreen() {
        return Screens.follow(Screens.start(), R.id.button);
    }

    private static Intent signIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email_box)).setText(email);
        ((EditText) login.findViewById(R.id.pass_box)).setText(password);
        return Screens.tap(login, R.id.sign_in);
    }

    @Test
    public void disclaimerButtonOpensLoginAndLeavesTheBackStack() {
        Activity disclaimer = Screens.start();
        assertTrue(disclaimer instanceof Disclaimer);
        Activity login = Screens.follow(disclaimer, R.id.button);
        assertTrue(login instanceof LoginActivity);
        assertTrue(disclaimer.isFinishing());
    }

    @Test
    public void listedAccountSignsInToHome() {
        Intent next = signIn(loginScreen(), "student@school.pk", "secret");
        assertEquals("Login Successful", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.open(next) instanceof MainActivity);
    }

    @Test
    public void wrongPasswordOrUnknownEmailFails() {
        Activity login = loginScreen();
        assertNull(signIn(login, "student@school.pk", "wrong"));
        assertEquals("Authentication failed. Contact the Administrator", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertNull(signIn(login, "someone@school.pk", "secret"));
        assertEquals("Authentication failed. Contact the Administrator", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        Activity login = loginScreen();
        assertNull(signIn(login, "", "secret"));
        assertEquals("Enter Email", ShadowToast.getTextOfLatestToast());
        assertNull(signIn(login, "student@school.pk", ""));
        assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());
    }
}
