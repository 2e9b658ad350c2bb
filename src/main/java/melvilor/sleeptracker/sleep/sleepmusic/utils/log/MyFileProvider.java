/*
 * Attaches a FileProvider with a device-protected storage context on API 24 and later, and with
 * the given context on older versions; an exception thrown while attaching is printed and not
 * rethrown.
 */
package melvilor.sleeptracker.sleep.sleepmusic.utils.log;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Build;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
    public static final int ZERO_FLAG = 0;

    @Override
    public final void attachInfo(Context context, ProviderInfo info) {
        Context attachContext = context;
        try {
            int sdk = Build.VERSION.SDK_INT;
            // Attach with a device-protected storage context where available
            if (sdk >= 24) {
                Context targetContext = context;
                // The context is converted only when needed, and a context that is already
                // device-protected is passed through unchanged.
                if (!context.isDeviceProtectedStorage()) {
                    targetContext = context.createDeviceProtectedStorageContext();
                }
                attachContext = targetContext;
            }
            super.attachInfo(attachContext, info);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}
