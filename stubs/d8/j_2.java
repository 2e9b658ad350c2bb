// Stand-in for MPAndroidChart's Entry under its obfuscated name (not served here): x and n the y value;
// a() and c() give the y value.
package d8;

public class j_2 {
    public float x;
    public float n;

    public j_2(float x, float y) {
        this.x = x;
        this.n = y;
    }

    public float a() {
        return n;
    }

    public float c() {
        return n;
    }
}
