/*
 * Looks up one long per key with a query and stores one with INSERT OR REPLACE, so writing an
 * existing key overwrites its value.
 */
package storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;

/** Reads and writes WorkManager's Preference table (`key`, long_value). */
public final class PreferenceDaoImpl {
    private final RoomDatabase database;

    public PreferenceDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /** The value stored under [key], or null when there is none. */
    public Long getLongValue(String key) {
        Cursor cursor = database.query("SELECT long_value FROM Preference WHERE `key`=?", new Object[]{key});
        try {
            // Both a missing row and a row whose long_value is NULL give null.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
            return null;
        } finally {
            // Closing in finally releases the cursor on both return paths and when the read fails.
            cursor.close();
        }
    }

    public void insertPreference(Preference preference) {
        database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO Preference (`key`, long_value) VALUES (?, ?)",
                new Object[]{preference.key, preference.value});
    }
}
