/*
 * Orders Resource objects by ascending order value, for example 2 before 5.
 */
package notification;

import app.model.Resource;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public OrderComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((Resource) first).order - ((Resource) second).order;
    }
}
