// Stand-in for MPAndroidChart's BarData under its obfuscated name (not served here): j the bar width.
package d8;

import java.util.List;

public class a_2 extends ChartData<b_2> {
    public float j = 0.85f;

    public a_2(List<b_2> dataSets) {
        super(dataSets);
    }
}
