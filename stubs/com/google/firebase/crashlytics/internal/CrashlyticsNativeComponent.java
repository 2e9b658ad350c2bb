// Stand-in for Firebase Crashlytics' native component (not served here).
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
