package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Package manager look-ups for a context. */
public final class PackageUtils {
    private final Context context;

    private PackageUtils(Context context) {
        this.context = context;
    }

    public static PackageUtils of(Context context) {
        return new PackageUtils(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** The installed package's application info, read with the given PackageManager flags. */
    public ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
