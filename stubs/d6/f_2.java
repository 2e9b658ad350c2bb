// Stand-in for Google datatransport's event-metadata loader under its obfuscated name (not served here): reads
// event_id, name, value rows into the map.
package d6;

import android.database.Cursor;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class f_2 implements SQLiteEventStore.Function<Cursor, Object> {

    private final Map<Long, Set<SQLiteEventStore.Metadata>> map;

    public f_2(Map<Long, Set<SQLiteEventStore.Metadata>> map) {
        this.map = map;
    }

    @Override
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set<SQLiteEventStore.Metadata> set = map.get(id);
            if (set == null) {
                set = new HashSet<>();
                map.put(id, set);
            }
            set.add(new SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
