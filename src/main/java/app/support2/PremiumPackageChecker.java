/*
 * Checks whether one fixed package name is in the installed-package list, queried through a
 * PremiumActivity, using the same scan as PackageChecker. It returns true at the first exact
 * match. It returns false when the list is null or empty, when the name is absent, and after
 * logging any exception.
 */
package app.support2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.compose.ui.platform.x_2;

import java.util.List;

import melvilor.sleeptracker.sleep.sleepmusic.iap.PremiumActivity;

public final class PremiumPackageChecker {
    public static final String premiumPackageName = x_2.q("", "");

    public static boolean isPremiumAppInstalled(PremiumActivity activity) {
        try {
            PackageManager packageManager = activity.getPackageManager();

            // The list includes packages uninstalled with their data kept, as in PackageChecker.
            List pList = packageManager.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
            boolean isAppInstalled = false;
            if (pList != null && pList.size() > 0) {
                int size = pList.size();
                for (int n = 0; n < size; ++n) {
                    PackageInfo pi = (PackageInfo)pList.get(n);
                    if (!TextUtils.isEmpty(pi.packageName)) {
                        if (pi.packageName.equals(premiumPackageName)) {
                            isAppInstalled = true;
                            return isAppInstalled;
                        }
                    }
                }
            }
            return isAppInstalled;
        }
        catch(RuntimeException e) {
            e.printStackTrace();
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
