package storage;

import android.database.Cursor;

import db.SqlDatabase;

/** Reads and writes WorkManager's SystemIdInfo table (work_spec_id, system_id). */
public final class SystemIdInfoDao {
    public final SqlDatabase database;
    public final InsertionAdapter insertionAdapter;

    public SystemIdInfoDao(SqlDatabase database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(database);
    }

    /** The system id stored for [workSpecId], or null when there is none. */
    public SystemIdInfo getSystemIdInfo(String workSpecId) {
        Cursor cursor = database.database.query(
                "SELECT work_spec_id, system_id FROM SystemIdInfo WHERE work_spec_id=?",
                new Object[]{workSpecId});
        try {
            if (cursor.moveToFirst()) {
                return new SystemIdInfo(cursor.getString(0), cursor.getInt(1));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /** Inserts a row, replacing the one of the same work. */
    public static final class InsertionAdapter {
        private final SqlDatabase database;

        public InsertionAdapter(SqlDatabase database) {
            this.database = database;
        }

        public void insert(SystemIdInfo info) {
            database.database.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT OR REPLACE INTO SystemIdInfo (work_spec_id, system_id) VALUES (?, ?)",
                    new Object[]{info.workSpecId, info.systemId});
        }
    }
}
