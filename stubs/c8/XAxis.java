// Stand-in for MPAndroidChart's XAxis (not served here).
// It is the app's components.XAxisSettings under its obfuscated name (textSize is the settings' own).
package c8;

import android.graphics.Typeface;

public class XAxis extends components.XAxisSettings {
    public boolean a = true;
    /** yOffset. */
    public float c = 5f;
    public Typeface d;
    /** label height. */
    public float e;
    public int f = 0xFF000000;
    public e8.c_2 g;
    public int j = 0xFF808080;
    public float k = 1f;
    public boolean t = true;
    public boolean u = true;
    public boolean v = true;
    public boolean w;
    public float I;
    /** position: 1 top, 2 bottom, 3 both. */
    public int K = 1;
    public int p;
    public boolean s;
    /** axis maximum. */
    public int F;
    public boolean J;
    public float granularity = 1f;
    public int labelCount = 6;

    public void a(float size) {
        textSize = size;
    }

    public void i(float value) {
        granularity = value;
    }

    public void j(int count) {
        labelCount = count;
    }

    /** getValueFormatter. */
    public e8.c_2 e() {
        return g;
    }
}
