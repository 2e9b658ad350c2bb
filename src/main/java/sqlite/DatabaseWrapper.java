package sqlite;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * The app's name for greenDAO's wrapper around a plain SQLiteDatabase.
 */
public class DatabaseWrapper extends StandardDatabase {

    public DatabaseWrapper(SQLiteDatabase db) {
        super(db);
    }
}
