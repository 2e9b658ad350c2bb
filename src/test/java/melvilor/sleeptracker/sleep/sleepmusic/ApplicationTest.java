/*
 * Checks under Robolectric that the application's startup sets the static instance and repository,
 * and that the repository's SQLite database holds six expected tables.
 */
package melvilor.sleeptracker.sleep.sleepmusic;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void applicationOpensTheDatabaseWithItsSixTables() {
        assertNotNull(BaseApplication.instance);
        assertNotNull(BaseApplication.repository);
        List<String> tables = new ArrayList<>();
        // sqlite_master lists every schema object, so filtering on type 'table' yields only table
        // names, gathered into a list so each expected name is checked with contains.
        try (Cursor c = BaseApplication.repository.getDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"})) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String t : new String[]{"CUSTOM_MIX_ORIGIN_ENTITY", "RECENT_MIX_DATA", "USER_AUDIO_DATA",
                "USER_AUDIO_FILE_DATA", "USER_SAMPLE_DATA", "USER_SLEEP_DATA"}) {
            // The message carries the whole list of found tables, so a failure shows which names
            // do exist.
            assertTrue(t + " in " + tables, tables.contains(t));
        }
    }
}
