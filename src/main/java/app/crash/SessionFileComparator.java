package app.crash;

import java.io.File;
import java.util.Comparator;

/** Orders report files by name, descending, so the latest session id comes first. */
public final class SessionFileComparator implements Comparator<File> {
    public SessionFileComparator() {
    }

    @Override
    public final int compare(File first, File second) {
        return second.getName().compareTo(first.getName());
    }
}
