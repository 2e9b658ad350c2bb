// Stand-in for MPAndroidChart's LineDataSet under its obfuscated name (not served here).
package d8;

import android.graphics.drawable.Drawable;

import java.util.List;

public class l_2 extends DataSet<j_2> implements h8.e_2 {
    /** highlightEnabled. */
    public boolean j = true;
    /** drawCircles. */
    public boolean u = true;
    /** lineWidth. */
    public float A = 1f;
    /** circleRadius. */
    public float F = 4f;
    /** fill drawable. */
    public Drawable y;
    /** drawFilled. */
    public boolean B;
    /** highlight colour. */
    public int t;
    /** drawHorizontalHighlightIndicator. */
    public boolean K = true;
    /** drawVerticalHighlightIndicator. */
    public boolean J = true;
    /** mode. */
    public int C;

    public l_2(List<j_2> entries) {
        super(entries, "");
    }

    @Override
    public float g() {
        return yMax;
    }

    @Override
    public float t() {
        return yMin;
    }
}
