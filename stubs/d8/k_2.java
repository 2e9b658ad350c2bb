// Stand-in for MPAndroidChart's LineData under its obfuscated name (not served here).
package d8;

import java.util.ArrayList;
import java.util.Arrays;

public class k_2 extends ChartData<l_2> {
    public k_2(l_2... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }
}
