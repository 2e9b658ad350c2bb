package db;

import androidx.room.RoomDatabase;

/**
 * Transaction calls on the Room database behind a WorkManager DAO.
 */
public class SqlDatabase {

    public final RoomDatabase database;

    public SqlDatabase(RoomDatabase database) {
        this.database = database;
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    /** Room's check that no suspending transaction is open on this thread. */
    public void lockTransaction() {
        database.assertNotSuspendingTransaction();
    }

    public void markSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
