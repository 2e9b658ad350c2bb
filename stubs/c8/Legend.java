// Stand-in for MPAndroidChart's Legend (not served here).
package c8;

public class Legend {
    public boolean a = true;
    public int f;
    public int h;
    public int i;
    public int j;
    public boolean k;
    public int m;
    public float textSize = 10f;

    public void a(float size) {
        textSize = size;
    }
}
