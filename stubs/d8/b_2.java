// Stand-in for MPAndroidChart's BarDataSet under its obfuscated name (not served here).
package d8;

import java.util.List;

public class b_2 extends DataSet<c_2> {
    public b_2(List<c_2> entries, String label) {
        super(entries, label);
    }
}
