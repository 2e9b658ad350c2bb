/*
 * Filename filter that accepts any name beginning with "event", whatever the directory.
 */
package app.crash;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    public EventFileFilter() {
    }

    @Override
    public final boolean accept(File file, String name) {
        return name.startsWith("event");
    }
}
