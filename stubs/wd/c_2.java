// Stand-in for Play Core's MissingSplitsManager (not served here): context, runtime, component disabler and the
// stored check result; this build's metadata requires no splits, so the check finds nothing missing.
package wd;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class c_2 {

    public static final SplitsLogger e = new SplitsLogger("MissingSplitsManagerImpl");

    public final Context a;
    public final Runtime b;
    public final b_2 c;
    public final AtomicReference<Boolean> d;

    public c_2(Context context, Runtime runtime, b_2 componentDisabler, AtomicReference<Boolean> state) {
        this.a = context;
        this.b = runtime;
        this.c = componentDisabler;
        this.d = state;
    }

    /** The app's tasks. */
    public List<ActivityManager.AppTask> a() {
        ActivityManager manager = (ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = manager == null ? null : manager.getAppTasks();
        return tasks != null ? tasks : Collections.emptyList();
    }
}
