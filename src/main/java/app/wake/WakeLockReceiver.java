/*
 * Static state shared by every subclass: an id counter that starts at 1 and a map of wake locks
 * keyed by int id.
 */
package app.wake;

import android.content.BroadcastReceiver;
import android.os.PowerManager;
import android.util.SparseArray;

@Deprecated
public abstract class WakeLockReceiver extends BroadcastReceiver {

    public static int nextId = 1;

    public static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
}
