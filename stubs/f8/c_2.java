// Stand-in for MPAndroidChart's Highlight under its obfuscated name (not served here): x, y and f the data set index.
package f8;

public final class c_2 {
    public final float x;
    public final float y;
    public final int f;

    public c_2(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.f = dataSetIndex;
    }
}
