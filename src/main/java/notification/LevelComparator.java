/*
 * Orders Resource objects by ascending level; any argument that is not a Resource throws
 * ClassCastException.
 */
package notification;

import app.model.Resource;

import java.util.Comparator;

public final class LevelComparator implements Comparator {
    public LevelComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((Resource) first).level - ((Resource) second).level;
    }
}
