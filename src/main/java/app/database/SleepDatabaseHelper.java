/*
 * Opens the app's SQLite database file at schema version 1 and leaves table setup to subclasses.
 * onCreate passes a DatabaseWrapper to createTables, and onUpgrade drops six tables and rebuilds
 * them through the same createTables, so any upgrade discards the stored data.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.db.DaoMaster;
import sqlite.DatabaseWrapper;

public abstract class SleepDatabaseHelper extends SQLiteOpenHelper {

    public SleepDatabaseHelper(Context context) {
        super(context, "sleep_tracker.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        createTables(new DatabaseWrapper(db));
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseWrapper databaseWrapper = new DatabaseWrapper(db);
        // The cast requires this helper to be a DaoMaster.DevOpenHelper; createTables is then
        // reached through that type.
        DaoMaster.OpenHelper devOpenHelper = (DaoMaster.DevOpenHelper) this;
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");

        databaseWrapper.execSQL("DROP TABLE IF EXISTS \"CUSTOM_MIX_ORIGIN_ENTITY\"");
        databaseWrapper.execSQL("DROP TABLE IF EXISTS \"RECENT_MIX_DATA\"");
        databaseWrapper.execSQL("DROP TABLE IF EXISTS \"USER_AUDIO_DATA\"");
        databaseWrapper.execSQL("DROP TABLE IF EXISTS \"USER_AUDIO_FILE_DATA\"");
        databaseWrapper.execSQL("DROP TABLE IF EXISTS \"USER_SAMPLE_DATA\"");
        databaseWrapper.execSQL("DROP TABLE IF EXISTS \"USER_SLEEP_DATA\"");

        devOpenHelper.createTables(databaseWrapper);
    }

    /**
     * Must create every table on the wrapped database; it runs for a fresh database and again
     * after onUpgrade has dropped the tables.
     */
    public abstract void createTables(DatabaseWrapper database);
}
