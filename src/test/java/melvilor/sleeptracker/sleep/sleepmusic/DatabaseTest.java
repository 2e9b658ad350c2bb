package melvilor.sleeptracker.sleep.sleepmusic;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.db.DaoMaster;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseTest {

    @Test
    public void openHelperCreatesTheSixTables() {
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"})) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String t : new String[]{"CUSTOM_MIX_ORIGIN_ENTITY", "RECENT_MIX_DATA", "USER_AUDIO_DATA",
                "USER_AUDIO_FILE_DATA", "USER_SAMPLE_DATA", "USER_SLEEP_DATA"}) {
            assertTrue(t + " in " + tables, tables.contains(t));
        }
    }
}
