/*
 * Covers user properties, events, default event parameters, the user ID and identifier queries.
 * Lists and maps are raw types, so the compiler checks none of their element types.
 */
package measurementapi;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** The measurement (analytics) calls the app makes, forwarded to the measurement service. */
public interface MeasurementBridge {
    List getConditionalUserProperties(String packageName, String userPropertyName);

    void addConditionalUserProperty(Bundle conditionalUserProperty, String packageName, String userPropertyName);

    Map getUserProperties(String packageName, String userPropertyName, boolean includeInternalUserProperties);

    void setDefaultEventParameters(Bundle defaultEventParameters);

    /**
     * The bundle comes first, then the package name, then the event name; swapping the two strings
     * still compiles.
     */
    void logEvent(Bundle eventData, String packageName, String eventName);

    int getMaxUserProperties(String packageName);

    long getCurrentTimeMillis();

    String getAppInstanceId();

    String getGmpAppId();

    String getAppIdOrigin();

    String getCurrentScreenName();

    void setUserId(String userId);

    void clearUserId(String packageName);
}
