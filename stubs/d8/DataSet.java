// Stand-in for MPAndroidChart's DataSet (not served here): o the entries, a the colours, d the axis; S/q0 recompute
// the value range.
package d8;

import java.util.ArrayList;
import java.util.List;

import c8.i_2;

public abstract class DataSet<E extends j_2> implements h8.d_2<E> {
    public List<E> o;
    public List<Integer> a = new ArrayList<>();
    public i_2.a_2 d = i_2.a_2.LEFT;
    /** drawValues. */
    public boolean k = true;
    /** fill colour. */
    public int x;
    public String label;
    protected float yMax = -Float.MAX_VALUE;
    protected float yMin = Float.MAX_VALUE;

    protected DataSet(List<E> entries, String label) {
        this.o = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        S();
    }

    /** calcMinMax. */
    public void S() {
        yMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        for (E e : o) {
            yMax = Math.max(yMax, e.n);
            yMin = Math.min(yMin, e.n);
        }
    }

    /** notifyDataSetChanged. */
    public void q0() {
        S();
    }

    @Override
    public int k0(j_2 entry) {
        return o.indexOf(entry);
    }

    @Override
    public int d0() {
        return o.size();
    }

    public float getYMax() {
        return yMax;
    }

    public float getYMin() {
        return yMin;
    }
}
