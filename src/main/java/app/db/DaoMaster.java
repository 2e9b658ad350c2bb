/*
 * Defines the version-1 database schema and the entry point that ties six DAO classes to an SQLite
 * database. The DaoMaster constructor wraps a raw SQLiteDatabase in a DatabaseWrapper and
 * registers each DAO class with the base class. DaoSession later looks up each DAO's config by
 * these same class keys. OpenHelper supplies createTables, which issues one CREATE TABLE per DAO
 * on the wrapped database, and DevOpenHelper is the concrete helper and adds nothing of its own.
 * createTables must have run on a database before DAOs built over it can read or write these
 * tables.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.database.SleepDatabaseHelper;

import sqlite.DatabaseWrapper;

import dao.DaoMasterBase;

import melvilor.sleeptracker.sleep.sleepmusic.db.gen.CustomMixOriginEntityDao;
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.RecentMixDataDao;
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserAudioDataDao;
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserAudioFileDataDao;
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSampleDataDao;
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSleepDataDao;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public final class DaoMaster extends DaoMasterBase {

    /**
     * Wraps the given database once and registers the six DAO classes in a fixed order. DaoSession
     * fetches each DAO's config by its class, so a DAO added to the schema needs both a
     * registerDaoClass call here and a matching lookup there.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(new DatabaseWrapper(db));
        registerDaoClass(CustomMixOriginEntityDao.class);
        registerDaoClass(RecentMixDataDao.class);
        registerDaoClass(UserAudioDataDao.class);
        registerDaoClass(UserAudioFileDataDao.class);
        registerDaoClass(UserSampleDataDao.class);
        registerDaoClass(UserSleepDataDao.class);
    }

    /** Creates the underlying database tables. */
    public static abstract class OpenHelper extends SleepDatabaseHelper {
        public OpenHelper(Context context) {
            super(context);
        }

        /**
         * Builds the whole version-1 schema in one pass, with one statement per table. No
         * statement carries IF NOT EXISTS, so SQLite rejects a second run against a database that
         * already holds these tables; call it only on a database without them. Because the method
         * is final, subclasses such as DevOpenHelper cannot change the schema.
         */
        @Override
        public final void createTables(DatabaseWrapper db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // Every insert must supply a value for each column marked NOT NULL. TEXT columns
            // without that mark, such as SOUND_IDS and JSON_BACK, may hold null.
            db.execSQL("CREATE TABLE \"CUSTOM_MIX_ORIGIN_ENTITY\" (\"_id\" INTEGER PRIMARY KEY ,\"SOUND_IDS\" TEXT,\"IS_DELETED\" INTEGER NOT NULL ,\"LONG_BAK1\" INTEGER NOT NULL ,\"LONG_BAK2\" INTEGER NOT NULL ,\"LONG_BAK3\" INTEGER NOT NULL ,\"LONG_BAK4\" INTEGER NOT NULL ,\"LONG_BAK5\" INTEGER NOT NULL ,\"STRING_BAK1\" TEXT,\"STRING_BAK2\" TEXT,\"STRING_BAK3\" TEXT,\"STRING_BAK4\" TEXT,\"STRING_BAK5\" TEXT,\"INT_BAK1\" INTEGER NOT NULL ,\"INT_BAK2\" INTEGER NOT NULL ,\"INT_BAK3\" INTEGER NOT NULL ,\"INT_BAK4\" INTEGER NOT NULL ,\"INT_BAK5\" INTEGER NOT NULL ,\"BOOLEAN_BAK1\" INTEGER NOT NULL ,\"BOOLEAN_BAK2\" INTEGER NOT NULL ,\"BOOLEAN_BAK3\" INTEGER NOT NULL ,\"BOOLEAN_BAK4\" INTEGER NOT NULL ,\"BOOLEAN_BAK5\" INTEGER NOT NULL ,\"JSON_BACK\" TEXT);");
            // The column named delete is a reserved SQL word, so it stays double-quoted here and
            // in USER_SLEEP_DATA. Apart from _id, lastPlayTime is the only non-text column in this
            // table that may be null.
            db.execSQL("CREATE TABLE \"RECENT_MIX_DATA\" (\"_id\" INTEGER PRIMARY KEY ,\"lastPlayTime\" INTEGER,\"delete\" INTEGER NOT NULL ,\"OTHER\" TEXT,\"INT1\" INTEGER NOT NULL ,\"INT2\" INTEGER NOT NULL ,\"INT3\" INTEGER NOT NULL ,\"INT4\" INTEGER NOT NULL ,\"INT5\" INTEGER NOT NULL ,\"BOOLEAN1\" INTEGER NOT NULL ,\"BOOLEAN2\" INTEGER NOT NULL ,\"BOOLEAN3\" INTEGER NOT NULL ,\"BOOLEAN4\" INTEGER NOT NULL ,\"BOOLEAN5\" INTEGER NOT NULL ,\"FLOAT1\" REAL NOT NULL ,\"FLOAT2\" REAL NOT NULL ,\"FLOAT3\" REAL NOT NULL ,\"LONG1\" INTEGER NOT NULL ,\"LONG2\" INTEGER NOT NULL ,\"LONG3\" INTEGER NOT NULL ,\"TEMP1\" TEXT,\"TEMP2\" TEXT,\"TEMP3\" TEXT,\"TEMP4\" TEXT,\"TEMP5\" TEXT);");
            db.execSQL("CREATE TABLE \"USER_AUDIO_DATA\" (\"_id\" INTEGER PRIMARY KEY ,\"mp3_id\" INTEGER NOT NULL ,\"_section_id\" INTEGER NOT NULL ,\"OTHER\" TEXT,\"INT1\" INTEGER NOT NULL ,\"INT2\" INTEGER NOT NULL ,\"INT3\" INTEGER NOT NULL ,\"BOOLEAN1\" INTEGER NOT NULL ,\"BOOLEAN2\" INTEGER NOT NULL ,\"BOOLEAN3\" INTEGER NOT NULL ,\"FLOAT1\" REAL NOT NULL ,\"FLOAT2\" REAL NOT NULL ,\"FLOAT3\" REAL NOT NULL ,\"LONG1\" INTEGER NOT NULL ,\"LONG2\" INTEGER NOT NULL ,\"LONG3\" INTEGER NOT NULL ,\"TEMP1\" TEXT,\"TEMP2\" TEXT,\"TEMP3\" TEXT);");
            // This table and USER_SAMPLE_DATA declare AUTOINCREMENT, so SQLite never hands out an
            // _id that was used before, even after deletes. The other tables use a plain INTEGER
            // PRIMARY KEY, which may reuse the largest id once its row is deleted. In this table
            // file_name is required text, while file_path may be null.
            db.execSQL("CREATE TABLE \"USER_AUDIO_FILE_DATA\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"file_name\" TEXT NOT NULL ,\"create_date\" INTEGER NOT NULL ,\"total_duration\" INTEGER NOT NULL ,\"file_avg_volume\" INTEGER NOT NULL ,\"file_path\" TEXT,\"file_size\" INTEGER NOT NULL ,\"hour_zone\" INTEGER NOT NULL ,\"temp\" INTEGER NOT NULL ,\"OTHER\" TEXT,\"INT1\" INTEGER NOT NULL ,\"INT2\" INTEGER NOT NULL ,\"INT3\" INTEGER NOT NULL ,\"BOOLEAN1\" INTEGER NOT NULL ,\"BOOLEAN2\" INTEGER NOT NULL ,\"BOOLEAN3\" INTEGER NOT NULL ,\"FLOAT1\" REAL NOT NULL ,\"FLOAT2\" REAL NOT NULL ,\"FLOAT3\" REAL NOT NULL ,\"LONG1\" INTEGER NOT NULL ,\"LONG2\" INTEGER NOT NULL ,\"LONG3\" INTEGER NOT NULL ,\"TEMP1\" TEXT,\"TEMP2\" TEXT,\"TEMP3\" TEXT);");
            db.execSQL("CREATE TABLE \"USER_SAMPLE_DATA\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"sample_section_id\" INTEGER NOT NULL ,\"_section_id\" INTEGER NOT NULL ,\"min_volume\" REAL NOT NULL ,\"max_volume\" REAL NOT NULL ,\"avg_volume\" REAL NOT NULL ,\"repeat_count\" INTEGER NOT NULL ,\"sample_curr_time\" INTEGER NOT NULL ,\"last_duration\" INTEGER NOT NULL ,\"sample_base_db\" REAL NOT NULL ,\"sensor_max_dx\" REAL NOT NULL ,\"sensor_max_dy\" REAL NOT NULL ,\"sensor_max_dz\" REAL NOT NULL ,\"sample_channel\" INTEGER NOT NULL ,\"OTHER\" TEXT,\"INT1\" INTEGER NOT NULL ,\"INT2\" INTEGER NOT NULL ,\"INT3\" INTEGER NOT NULL ,\"BOOLEAN1\" INTEGER NOT NULL ,\"BOOLEAN2\" INTEGER NOT NULL ,\"BOOLEAN3\" INTEGER NOT NULL ,\"FLOAT1\" REAL NOT NULL ,\"FLOAT2\" REAL NOT NULL ,\"FLOAT3\" REAL NOT NULL ,\"LONG1\" INTEGER NOT NULL ,\"LONG2\" INTEGER NOT NULL ,\"LONG3\" INTEGER NOT NULL ,\"TEMP1\" TEXT,\"TEMP2\" TEXT,\"TEMP3\" TEXT);");
            // Rows here are keyed by section_id rather than _id, unlike the other five tables. No
            // table in this schema declares a foreign key, so SQLite does not enforce any link
            // between section ids across tables.
            db.execSQL("CREATE TABLE \"USER_SLEEP_DATA\" (\"section_id\" INTEGER PRIMARY KEY UNIQUE ,\"section_date\" INTEGER NOT NULL ,\"mark_Status\" INTEGER NOT NULL ,\"sample_id\" INTEGER NOT NULL ,\"section_end_date\" INTEGER NOT NULL ,\"sample_end_id\" INTEGER NOT NULL ,\"section_ratings\" INTEGER NOT NULL ,\"sleep_duration\" INTEGER NOT NULL ,\"text_note\" TEXT,\"section_score\" INTEGER NOT NULL ,\"new_score\" REAL NOT NULL ,\"dur_fall_sleep\" INTEGER NOT NULL ,\"BAR_CHART_ITEM_STAGE_ARRAY\" TEXT,\"BAR_CHART_ITEM_DATA_ARRAY\" TEXT,\"delete\" INTEGER NOT NULL ,\"LIGHT_LENGTH\" INTEGER NOT NULL ,\"DEEP_LENGTH\" INTEGER NOT NULL ,\"AWAKE_LENGTH\" INTEGER NOT NULL ,\"REM_LENGTH\" INTEGER NOT NULL ,\"BASE_DB\" INTEGER NOT NULL ,\"SLEEP_GOAL\" INTEGER NOT NULL ,\"SHOWTRIP\" INTEGER NOT NULL ,\"DATA_TYPE\" INTEGER NOT NULL ,\"MIN_DEEP\" REAL NOT NULL ,\"MAX_AWAKE\" REAL NOT NULL ,\"SLEEP_NOTES_UPDATE_TIME\" INTEGER NOT NULL ,\"SLEEP_MOOD_UPDATE_TIME\" INTEGER NOT NULL ,\"OTHER\" TEXT,\"INT1\" INTEGER NOT NULL ,\"INT2\" INTEGER NOT NULL ,\"INT3\" INTEGER NOT NULL ,\"BOOLEAN1\" INTEGER NOT NULL ,\"BOOLEAN2\" INTEGER NOT NULL ,\"BOOLEAN3\" INTEGER NOT NULL ,\"FLOAT1\" REAL NOT NULL ,\"FLOAT2\" REAL NOT NULL ,\"FLOAT3\" REAL NOT NULL ,\"LONG1\" INTEGER NOT NULL ,\"LONG2\" INTEGER NOT NULL ,\"LONG3\" INTEGER NOT NULL ,\"TEMP1\" TEXT,\"TEMP2\" TEXT,\"TEMP3\" TEXT);");
        }
    }

    /**
     * This is the helper to instantiate. It only forwards the context, so it inherits the final
     * createTables unchanged.
     */
    public static final class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context) {
            super(context);
        }
    }
}
