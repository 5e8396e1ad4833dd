/*
 * Stand-in for the result of a Firebase sign-in (see FirebaseAuth); no caller reads it.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
