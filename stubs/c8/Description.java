// Stand-in for MPAndroidChart's Description (not served here).
package c8;

public class Description {
    public boolean a = true;
}
