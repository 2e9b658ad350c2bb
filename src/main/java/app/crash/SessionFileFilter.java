package app.crash;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts a session's normal-priority event files: named "event..." without the "_" that
 * EventStore.writeEvent appends to flagged events. Only these are trimmed to the event limit.
 */
public final class SessionFileFilter implements FilenameFilter {
    public SessionFileFilter() {
    }

    @Override
    public final boolean accept(File file, String name) {
        return name.startsWith("event") && !name.endsWith("_");
    }
}
