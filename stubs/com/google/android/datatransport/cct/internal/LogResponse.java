// Stand-in for Google datatransport's LogResponse (not served here): reads nextRequestWaitMillis.
package com.google.android.datatransport.cct.internal;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public final class LogResponse {
    private final long nextRequestWaitMillis;

    private LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    public static LogResponse fromJson(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader buffered = new BufferedReader(reader);
        String line;
        while ((line = buffered.readLine()) != null) {
            text.append(line);
        }
        try {
            // A missing nextRequestWaitMillis gives 0 here, where the library's parser throws an
            // IOException.
            return new LogResponse(new JSONObject(text.toString()).optLong("nextRequestWaitMillis", 0L));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
