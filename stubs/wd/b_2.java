// Stand-in for Play Core's component disabler of the missing-splits check (not served here): lists and sets the
// enabled state of the app's non-activity components.
package wd;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class b_2 {

    public static final SplitsLogger c = new SplitsLogger("PhoneskyVerificationUtils");

    public final Context a;
    public final PackageManager b;

    public b_2(Context context, PackageManager packageManager) {
        this.a = context;
        this.b = packageManager;
    }

    /** The app's providers, receivers and services. */
    public List<ComponentInfo> a() {
        try {
            ArrayList<ComponentInfo> list = new ArrayList<>();
            PackageInfo info = b.getPackageInfo(a.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES
                            | PackageManager.MATCH_DISABLED_COMPONENTS);
            if (info.providers != null) {
                Collections.addAll(list, info.providers);
            }
            if (info.receivers != null) {
                Collections.addAll(list, info.receivers);
            }
            if (info.services != null) {
                Collections.addAll(list, info.services);
            }
            return list;
        } catch (PackageManager.NameNotFoundException e) {
            c.f("Failed to resolve own package : %s", e);
            return Collections.emptyList();
        }
    }

    /** Sets the enabled state of each component. */
    public void b(int state, List<ComponentInfo> components) {
        for (ComponentInfo info : components) {
            b.setComponentEnabledSetting(new ComponentName(info.packageName, info.name), state,
                    PackageManager.DONT_KILL_APP);
        }
    }
}
