// Stand-in for ExoPlayer 2.8 Util (not served here): device info and the user agent.
package la;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class r_2 {

    /** DEVICE_DEBUG_INFO. */
    public static final String e = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private r_2() {
    }

    /** getUserAgent. */
    public static String j(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.8.2";
    }
}
