/*
 * Reads the dependency table through Room's query with a bound argument and returns plain lists of
 * ids.
 */
package workdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/** Queries of WorkManager's Dependency table. */
public final class DependencyStoreImpl implements DependencyStore {
    private final RoomDatabase database;

    public DependencyStoreImpl(RoomDatabase database) {
        this.database = database;
    }

    /** Ids of the work that waits for [id]. */
    public List<String> getDependentIds(String id) {
        // An id with no dependents yields an empty list, not null.
        ArrayList<String> result = new ArrayList<>();
        Cursor cursor = database.query("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", new Object[]{id});
        try {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        } finally {
            // Closed in finally, so a read error does not leave the cursor open.
            cursor.close();
        }
        return result;
    }
}
