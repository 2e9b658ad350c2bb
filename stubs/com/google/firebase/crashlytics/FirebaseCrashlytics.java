// Stand-in for Firebase Crashlytics (not served here): records nothing, never throws.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        Log.d("FirebaseCrashlytics", "user id " + identifier);
    }
}
