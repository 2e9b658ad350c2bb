/*
 * Reads and writes WorkSpec rows with raw SQL and stores each WorkState as its ordinal, so the
 * enum's order must match the numbers in the table.
 */
package workdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import workapi.WorkState;

/** Queries of WorkManager's WorkSpec, WorkTag and WorkName tables. */
public final class WorkSpecStoreImpl implements WorkSpecStore {
    private final RoomDatabase database;

    public WorkSpecStoreImpl(RoomDatabase database) {
        this.database = database;
    }

    public WorkState getState(String id) {
        Cursor cursor = database.query("SELECT state FROM workspec WHERE id=?", new Object[]{id});
        try {
            // No row gives null, and an ordinal outside the enum's range throws.
            return cursor.moveToFirst() ? WorkState.values()[cursor.getInt(0)] : null;
        } finally {
            cursor.close();
        }
    }

    public int setState(WorkState state, String id) {
        database.getOpenHelper().getWritableDatabase().execSQL(
                "UPDATE workspec SET state=? WHERE id=?", new Object[]{state.ordinal(), id});
        // Returns 1 in every case, not the number of rows the update changed.
        return 1;
    }

    /** Ids of the unfinished work with the unique name [name]. */
    public List<String> getIdsByName(String name) {
        // 2, 3 and 5 are the ordinals of SUCCEEDED, FAILED and CANCELLED, the states that
        // isFinished counts as finished.
        return ids("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN "
                + "(SELECT work_spec_id FROM workname WHERE name=?)", name);
    }

    public List<String> getIdsByTag(String tag) {
        return ids("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN "
                + "(SELECT work_spec_id FROM worktag WHERE tag=?)", tag);
    }

    /**
     * Runs a one-argument query and collects the first column of every row, closing the cursor
     * even when reading fails.
     */
    private List<String> ids(String sql, String arg) {
        ArrayList<String> result = new ArrayList<>();
        Cursor cursor = database.query(sql, new Object[]{arg});
        try {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
