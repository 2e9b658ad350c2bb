// Stand-in for MPAndroidChart's MPPointF under its obfuscated name (not served here): b = x, c = y.
package k8;

public final class c_2 {
    public float b;
    public float c;

    public c_2() {
    }

    public c_2(float x, float y) {
        this.b = x;
        this.c = y;
    }
}
