package logging;

import android.util.Log;

/** A logger writing to Logcat under a fixed tag (the local testing config parser's). */
public final class TagLogger {

    private final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.i(tag, message);
    }
}
