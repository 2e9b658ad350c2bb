// Stand-in for Google Mobile Ads' RequestConfiguration under its obfuscated name (not served here): test device ids.
package na;

import java.util.ArrayList;
import java.util.List;

public final class s_2 {

    public final List<String> testDeviceIds;

    public s_2(List<String> testDeviceIds) {
        this.testDeviceIds = new ArrayList<>(testDeviceIds);
    }
}
