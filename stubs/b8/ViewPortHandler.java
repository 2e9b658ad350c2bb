// Stand-in for MPAndroidChart's ViewPortHandler (not served here): b the content rect, c/d the chart size.
// It is the app's utils.ViewportHandler under its obfuscated name: b is the same rect as contentRect.
package b8;

import android.graphics.RectF;

public class ViewPortHandler extends utils.ViewportHandler {
    public final RectF b = contentRect;
    public float c;
    public float d;

    @Override
    public void setChartDimens(float width, float height) {
        c = width;
        d = height;
        chartWidth = width;
        chartHeight = height;
        b.set(0f, 0f, width, height);
    }

    /** isInBoundsX. */
    public boolean h(float x) {
        return isInBoundsX(x);
    }

    /** isInBoundsY. */
    public boolean i(float y) {
        return isInBoundsY(y);
    }
}
