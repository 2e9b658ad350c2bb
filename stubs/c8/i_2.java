// Stand-in for MPAndroidChart's YAxis under its obfuscated name (not served here); a_2 is AxisDependency.
// It is the app's components.AxisSettings under its obfuscated name (textSize is the settings' own).
package c8;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;

public class i_2 extends components.AxisSettings {
    public boolean a = true;
    public Typeface d;
    public int f = 0xFF000000;
    public e8.c_2 g;
    public int h = 0xFF808080;
    public int j = 0xFF808080;
    public float k = 1f;
    public boolean t = true;
    public boolean u = true;
    public DashPathEffect x;
    public final ArrayList<g_2> y = new ArrayList<>();
    public boolean z;
    /** axisMaximum. */
    public float F;
    /** axisMinimum. */
    public float G;
    public boolean J;
    /** label position. */
    public int M;
    public float granularity = 1f;
    public int labelCount = 6;
    public final a_2 dependency;

    public i_2(a_2 dependency) {
        this.dependency = dependency;
    }

    /** setTextSize. */
    public void a(float size) {
        textSize = size;
    }

    /** setAxisMaximum. */
    public void g(float max) {
        F = max;
    }

    /** setAxisMinimum. */
    public void h(float min) {
        G = min;
    }

    /** setGranularity. */
    public void i(float value) {
        granularity = value;
    }

    /** setLabelCount. */
    public void j(int count) {
        labelCount = count;
    }

    /** needsOffset. */
    public boolean l() {
        return a;
    }

    /** getRequiredWidthSpace. */
    public float k(Paint paint) {
        paint.setTextSize(textSize);
        String label = g != null ? g.b(F) : String.valueOf(F);
        return paint.measureText(label) + 10f;
    }

    public enum a_2 {
        LEFT, RIGHT
    }
}
