// Stand-in for Firebase Remote Config's ConfigFetchHandler under its obfuscated name (not served here): nothing is
// fetched, so the fetch ends unsuccessful.
package com.google.firebase.remoteconfig.internal;

import java.util.Map;

import mc.i_2;

public class b_2 {
    /** fetchIfCacheExpiredAndNotThrottled. */
    public i_2<Object> b(long minimumFetchIntervalInSeconds, i_2<?> previousTask, Map<String, Object> customHeaders) {
        return new i_2<>(null, new Exception("Remote Config is not served here"));
    }
}
