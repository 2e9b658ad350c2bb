// Stand-in for MPAndroidChart's AxisRenderer (not served here): e the label paint.
package b8;

import android.graphics.Paint;

public class AxisRenderer {
    public final Paint e = new Paint(Paint.ANTI_ALIAS_FLAG);
}
