// Stand-in for MPAndroidChart's ChartAnimator (not served here): phaseY animates, a redraws the chart.
package b8;

import android.animation.ValueAnimator;
import android.view.View;

public class ChartAnimator {
    public final ValueAnimator.AnimatorUpdateListener a;
    private float phaseY = 1f;

    public ChartAnimator(View chart) {
        a = animation -> chart.postInvalidate();
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void setPhaseY(float phase) {
        phaseY = phase;
    }
}
