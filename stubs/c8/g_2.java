// Stand-in for MPAndroidChart's LimitLine under its obfuscated name (not served here).
package c8;

import android.graphics.DashPathEffect;

public class g_2 {
    public final float limit;
    public boolean a = true;
    public float h = 2f;
    public int i = 0xFFED5B5B;
    public DashPathEffect l;

    public g_2(float limit) {
        this.limit = limit;
    }
}
