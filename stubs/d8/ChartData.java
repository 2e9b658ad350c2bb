// Stand-in for MPAndroidChart's ChartData (not served here): i the data sets, a/b the y range; h/a recompute it.
package d8;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<D extends DataSet<?>> {
    public final List<D> i;
    /** yMax. */
    public float a = -Float.MAX_VALUE;
    /** yMin. */
    public float b = Float.MAX_VALUE;
    public float valueTextSize = 10f;

    protected ChartData(List<D> dataSets) {
        this.i = dataSets == null ? new ArrayList<>() : dataSets;
        h();
    }

    /** calcMinMax. */
    public void h() {
        a = -Float.MAX_VALUE;
        b = Float.MAX_VALUE;
        for (D set : i) {
            set.S();
            a = Math.max(a, set.getYMax());
            b = Math.min(b, set.getYMin());
        }
    }

    /** notifyDataChanged. */
    public void a() {
        h();
    }

    /** getDataSetByIndex. */
    public D b(int index) {
        return index < 0 || index >= i.size() ? null : i.get(index);
    }

    /** getDataSetCount. */
    public int c() {
        return i.size();
    }

    /** getEntryForHighlight. */
    public j_2 e(f8.c_2 highlight) {
        // Picks the first entry whose x exactly equals the highlight's x and ignores its y, which
        // MPAndroidChart also compares when entries share an x.
        D set = b(highlight.f);
        if (set == null) {
            return null;
        }
        for (j_2 entry : set.o) {
            if (entry.x == highlight.x) {
                return entry;
            }
        }
        return null;
    }

    /** setValueTextSize. */
    public void i(float size) {
        valueTextSize = size;
    }
}
