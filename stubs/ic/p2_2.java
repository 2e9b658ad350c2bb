// Stand-in for a Play services measurement flag list under its obfuscated name (not served here): no flags.
package ic;

import java.util.Collections;
import java.util.List;

public final class p2_2 {
    public static final List<Object> a = Collections.emptyList();

    private p2_2() {
    }
}
