// Stand-in for androidx LocalBroadcastManager under its obfuscated name: delegates to the served class.
package b4;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class a_2 {
    private final LocalBroadcastManager manager;

    private a_2(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    /** getInstance */
    public static a_2 a(Context context) {
        return new a_2(LocalBroadcastManager.getInstance(context));
    }

    /** sendBroadcast */
    public boolean b(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
