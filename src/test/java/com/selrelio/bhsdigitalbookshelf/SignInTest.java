/*
 * Checks the path from the launcher to the login screen, and the login screen's answers against
 * one account that the @Before hook writes. Each failing attempt must start no screen and must
 * show its own toast.
 */
package com.selrelio.bhsdigitalbookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void account() throws Exception {
        // Runs before each test, so the sign-in service knows exactly the one test account.
        Screens.account(folder);
    }

    private static Activity loginScreen() {
        return Screens.follow(Screens.start(), R.id.button);
    }

    @Test
    public void disclaimerButtonOpensLoginAndLeavesTheBackStack() {
        Activity disclaimer = Screens.start();
        // The launcher screen must be the Disclaimer, and its button must finish it so Back does
        // not return there.
        assertTrue(disclaimer instanceof Disclaimer);
        Activity login = Screens.follow(disclaimer, R.id.button);
        assertTrue(login instanceof LoginActivity);
        assertTrue(disclaimer.isFinishing());
    }

    @Test
    public void listedAccountSignsInToHome() {
        Intent next = Screens.signIn(loginScreen(), Screens.EMAIL, Screens.PASSWORD);
        assertEquals("Login Successful", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.open(next) instanceof MainActivity);
    }

    @Test
    public void wrongPasswordOrUnknownEmailFails() {
        Activity login = loginScreen();
        // A wrong password and an unknown email both get the same message.
        assertNull(Screens.signIn(login, Screens.EMAIL, "wrong"));
        assertEquals("Authentication failed. Contact the Administrator", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the second check read a toast shown by the second attempt, not
        // the one left by the first.
        ShadowToast.reset();
        assertNull(Screens.signIn(login, "someone@school.pk", Screens.PASSWORD));
        assertEquals("Authentication failed. Contact the Administrator", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        Activity login = loginScreen();
        // No reset is needed here because the two messages differ.
        assertNull(Screens.signIn(login, "", Screens.PASSWORD));
        assertEquals("Enter Email", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.signIn(login, Screens.EMAIL, ""));
        assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());
    }
}
