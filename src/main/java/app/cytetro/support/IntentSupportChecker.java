package app.cytetro.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/** Whether some activity on the device can handle an intent. */
public final class IntentSupportChecker {
    private IntentSupportChecker() {
    }

    public static boolean isResolvable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
