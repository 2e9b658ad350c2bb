// Stand-in for Firebase Auth's FirebaseUser (not served here): a user id only.
package com.google.firebase.auth;

import java.util.Collections;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final String uid;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    /** getUid */
    public String C() {
        return uid;
    }

    /** getUid, as the app reads it for the backup path */
    public String H() {
        return uid;
    }

    /** getEmail: the stand-in user has none */
    @Override
    public String A() {
        return null;
    }

    /** getProviderData: no linked providers */
    public List<UserInfo> F() {
        return Collections.emptyList();
    }
}
