// Stand-in for MPAndroidChart's LineChart under its obfuscated name (not served here).
package b8;

import android.content.Context;
import android.util.AttributeSet;

public class d_2<T extends d8.k_2> extends c_2<T> implements g8.d_2 {

    public d_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public T getLineData() {
        return o;
    }

    @Override
    public float getYChartMax() {
        return Math.max(k0.F, l0.F);
    }

    @Override
    public float getYChartMin() {
        return Math.min(k0.G, l0.G);
    }
}
