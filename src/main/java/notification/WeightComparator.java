/*
 * Orders Entry objects by ascending weight; other types throw ClassCastException.
 */
package notification;

import app.model.Entry;

import java.util.Comparator;

public final class WeightComparator implements Comparator {

    public WeightComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return ((Entry) o1).weight - ((Entry) o2).weight;
    }
}
