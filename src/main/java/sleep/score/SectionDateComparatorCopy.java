package sleep.score;

import java.util.Comparator;

/** Orders the volume levels gathered for one bar from low to high. */
public final class SectionDateComparatorCopy implements Comparator<Integer> {
    @Override
    public int compare(Integer a, Integer b) {
        return Integer.compare(a, b);
    }
}
