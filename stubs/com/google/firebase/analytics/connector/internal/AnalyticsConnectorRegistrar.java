// Stand-in for Firebase Analytics' component registrar (not served here): provides no connector.
package com.google.firebase.analytics.connector.internal;

public final class AnalyticsConnectorRegistrar {
    /** The registrar's factory for the analytics connector; there is none here. */
    public static Object _lambda$getComponents$0(Object container) {
        return null;
    }
}
