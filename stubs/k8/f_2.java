// Stand-in for MPAndroidChart's Utils under its obfuscated name (not served here): a = the display metrics once a
// chart was made, c = convertDpToPixel.
package k8;

import android.content.Context;
import android.util.DisplayMetrics;

public final class f_2 {

    public static DisplayMetrics a;

    private f_2() {
    }

    public static void init(Context context) {
        if (context != null) {
            a = context.getResources().getDisplayMetrics();
        }
    }

    public static float c(float dp) {
        return a == null ? dp : dp * a.density;
    }
}
