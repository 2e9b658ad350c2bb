// Stand-in for Firebase Auth's UserInfo (not served here): what a sign-in provider tells of the user.
package com.google.firebase.auth;

public interface UserInfo {
    /** getEmail */
    String A();
}
