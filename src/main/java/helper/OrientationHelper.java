package helper;

import android.view.View;

/** Measures child views along the layout's orientation and across it. */
public abstract class OrientationHelper {
    /** The child's size along the layout orientation, decorations and margins included. */
    public abstract int getDecoratedMeasurement(View view);

    /** The child's size across the layout orientation, decorations and margins included. */
    public abstract int getDecoratedMeasurementInOther(View view);
}
