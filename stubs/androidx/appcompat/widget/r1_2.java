// Stand-in for an R8-outlined AppCompat API-26 helper (not served under this name): asks the keyguard to dismiss.
package androidx.appcompat.widget;

import android.app.Activity;
import android.app.KeyguardManager;

public final class r1_2 {

    private r1_2() {
    }

    public static void c(KeyguardManager keyguardManager, Activity activity) {
        keyguardManager.requestDismissKeyguard(activity, null);
    }
}
