// Stand-in for MPAndroidChart's Easing under its obfuscated name (not served here): a = EaseInOutQuad.
package z7;

import android.animation.TimeInterpolator;

public final class b_2 {

    public static final TimeInterpolator a = input -> {
        float t = input * 2f;
        if (t < 1f) {
            return 0.5f * t * t;
        }
        t -= 1f;
        return -0.5f * (t * (t - 2f) - 1f);
    };

    private b_2() {
    }
}
