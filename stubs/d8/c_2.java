// Stand-in for MPAndroidChart's BarEntry under its obfuscated name (not served here).
package d8;

public class c_2 extends j_2 {
    public c_2(float x, float y) {
        super(x, y);
    }
}
