// Stand-in for Firebase Auth (not served here): nobody is signed in until a sign-in (or a test) sets f.
package com.google.firebase.auth;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** The signed-in user, null when signed out. */
    public FirebaseUser f;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }
}
