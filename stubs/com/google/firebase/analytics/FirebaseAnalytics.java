// Stand-in for Firebase Analytics (not served here): records nothing, never throws.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The measurement delegate the app calls directly. */
    public final Measurement a = new Measurement();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.zzy(name, params);
    }

    /** Stand-in for the measurement delegate: logs at debug level only. */
    public static final class Measurement {
        /** logEvent */
        public void zzy(String name, Bundle params) {
            Log.d("FirebaseAnalytics", "event " + name + " " + params);
        }

        /** setUserId */
        public void zzN(String userId) {
            Log.d("FirebaseAnalytics", "user id " + userId);
        }
    }
}
