/*
 * Collects the ids of enqueued work whose schedule has not been requested and passes the same id
 * array to each scheduler in list order.
 */
package workcore;

import android.database.Cursor;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

/** Hands the enqueued work not yet scheduled to every scheduler. */
public final class ScheduleHelper {
    private ScheduleHelper() {
    }

    public static void schedule(Configuration configuration, WorkDatabase database, List<WorkScheduler> schedulers) {
        if (schedulers == null || schedulers.isEmpty()) {
            return;
        }
        ArrayList<String> ids = new ArrayList<>();
        // State 0 is ENQUEUED's ordinal in WorkState, and -1 in schedule_requested_at marks work
        // not yet handed to a scheduler.
        Cursor cursor = database.query("SELECT id FROM workspec WHERE state=? AND schedule_requested_at=?", new Object[]{0, -1});
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        // With no matching rows, no scheduler is called.
        if (ids.isEmpty()) {
            return;
        }
        String[] array = ids.toArray(new String[0]);
        for (WorkScheduler scheduler : schedulers) {
            scheduler.schedule(array);
        }
    }
}
