// Stand-in for utilcode's ActivityUtils under its obfuscated name: delegates to the served class.
package n;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

public final class a_2 {
    /** isActivityExistsInStack */
    public static boolean b(Class<? extends Activity> clz) {
        return ActivityUtils.isActivityExistsInStack(clz);
    }
}
