/*
 * Scales ViewPager2 pages by their offset from the centre, shrinking them linearly toward 0.92
 * horizontally and 0.9 vertically.
 */
package app.util2;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class DepthPageTransformer implements ViewPager2.PageTransformer {

    public float minScaleY = 0.8f;
    public float minScaleX = 0.8f;

    public DepthPageTransformer() {
        // These constructor values replace the 0.8 field initializers.
        this.minScaleY = 0.9f;
        this.minScaleX = 0.92f;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.PageTransformer
    public final void transformPage(View view, float f) {
        float f3 = this.minScaleY;
        float f4 = this.minScaleX;
        // Position 0 gives full size; position 0.5, or -0.5 in the next branch, gives vertical
        // scale 0.9 * 0.5 + 0.5 = 0.95; positions beyond ±1 keep the minimum scale.
        if (0.0f <= f && f <= 1.0f) {
            f3 = (f3 * f) + 1.0f - f;
            f4 = (f4 * f) + 1.0f - f;
        } else if (-1.0f <= f && f < 0.0f) {
            float f2 = 1.0f + f;
            f3 = f2 - (f3 * f);
            f4 = f2 - (f4 * f);
        }
        view.setScaleX(f4);
        view.setScaleY(f3);
    }
}
