// Stand-in for MPAndroidChart's BarChart under its obfuscated name (not served here).
package b8;

import android.content.Context;
import android.util.AttributeSet;

public class a_2 extends c_2<d8.a_2> {

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }
}
