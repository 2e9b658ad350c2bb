// Stand-in for the Play services measurement client (not served here): records nothing, answers empty.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Setters and logging calls ignore their arguments; getters return empty collections, null, a
 * fixed 25 or the device clock, so nothing logged is ever read back.
 */
public class zzef {
    /** getConditionalUserProperties. */
    public List<Bundle> zzq(String packageName, String userPropertyName) {
        return Collections.emptyList();
    }

    /** setConditionalUserProperty. */
    public void zzw(String packageName, String userPropertyName, Bundle conditionalUserProperty) {
    }

    /** getUserProperties. */
    public Map<String, Object> zzr(String packageName, String userPropertyName, boolean includeInternal) {
        return Collections.emptyMap();
    }

    /** setDefaultEventParameters. */
    public void zzE(Bundle parameters) {
    }

    /** logEvent. */
    public void zzz(String packageName, String eventName, Bundle eventData) {
    }

    /** getMaxUserProperties. */
    public int zza(String packageName) {
        return 25;
    }

    /** currentTimeMillis. */
    public long zzb() {
        return System.currentTimeMillis();
    }

    /** appInstanceId. */
    public String zzm() {
        return null;
    }

    /** gmpAppId. */
    public String zzn() {
        return null;
    }

    /** appIdOrigin. */
    public String zzo() {
        return null;
    }

    /** currentScreenName. */
    public String zzp() {
        return null;
    }

    /** setUserId. */
    public void zzv(String userId) {
    }

    /** clearUserId. */
    public void zzx(String packageName) {
    }
}
