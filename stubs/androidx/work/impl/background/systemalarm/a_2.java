// Stand-in for WorkManager's CommandHandler.createScheduleWorkIntent under an obfuscated name: hands on to the served one.
package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

public final class a_2 {

    private a_2() {
    }

    public static Intent a(Context context, String workSpecId) {
        return CommandHandler.createScheduleWorkIntent(context, workSpecId);
    }
}
