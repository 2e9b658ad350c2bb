/*
 * Reports whether either of two fixed package names is installed, by scanning
 * PackageManager.getInstalledPackages with MATCH_UNINSTALLED_PACKAGES. Both checks are static and
 * keep no state. getInstance lazily creates a singleton that serves only as a handle for calling
 * them, as FeedbackMailer does. Any Exception or Error thrown during a scan is logged and reported
 * as false.
 */
package app.support2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.compose.ui.platform.x_2;

import java.util.List;

/**
 * Suppresses lint's API-level warnings for the whole class.
 */
@SuppressLint("NewApi")
public final class PackageChecker {

    public static final String packageNamePrimary = x_2.q("", "");
    public static final String packageNameAlt = x_2.q("", "");

    public static PackageChecker instance = null;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized PackageChecker getInstance() {
        if (instance == null) {
            instance = new PackageChecker();
        }

        return instance;
    }


    public static boolean isAltInstalled(Context c) {
        try {

            boolean isAppInstalled = false;
            PackageManager packageManager = c.getPackageManager();
            // MATCH_UNINSTALLED_PACKAGES also lists packages that were uninstalled but kept their
            // data, so such a package counts as installed here.
            List pList = packageManager.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
            // A null or empty list falls through and returns false.
            if (pList != null && pList.size() > 0) {
                int size = pList.size();
                for (int n = 0; n < size; ++n) {
                    PackageInfo pi = (PackageInfo)pList.get(n);
                    // Entries with an empty package name are skipped before the comparison.
                    if (!TextUtils.isEmpty(pi.packageName)) {
                        if (pi.packageName.equals(packageNameAlt)) {
                            isAppInstalled = true;
                            return isAppInstalled;
                        }
                    }
                }
            }
            return isAppInstalled;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        catch(Error error) {
            error.printStackTrace();
        }

        return false;
    }

    /**
     * Runs the same scan as isAltInstalled against the primary package name and returns true at
     * the first exact match.
     */
    public static boolean isPrimaryInstalled(Context c) {
        try {
            PackageManager packageManager = c.getPackageManager();

            List pList = packageManager.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
            boolean isAppInstalled = false;
            if (pList != null && pList.size() > 0) {
                int size = pList.size();
                for (int n = 0; n < size; ++n) {
                    PackageInfo pi = (PackageInfo)pList.get(n);
                    if (!TextUtils.isEmpty(pi.packageName)) {
                        if (pi.packageName.equals(packageNamePrimary)) {
                            isAppInstalled = true;
                            return isAppInstalled;
                        }
                    }
                }
            }
            return isAppInstalled;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        catch(Error error) {
            error.printStackTrace();
        }

        return false;
    }


}
