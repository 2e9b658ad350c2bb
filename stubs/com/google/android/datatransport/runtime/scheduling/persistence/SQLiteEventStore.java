// Stand-in for Google datatransport's SQLiteEventStore (not served here): keeps no events and records no drops.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.List;

public class SQLiteEventStore {

    public interface Function<T, U> {
        U apply(T input);
    }

    /** One metadata entry of an event: name and value. */
    public static final class Metadata {
        public final String a;
        public final String b;

        public Metadata(String name, String value) {
            this.a = name;
            this.b = value;
        }
    }

    /** The store's limits. */
    public static final class Config {
        /** Most events loaded in one batch. */
        public int c() {
            return 200;
        }
    }

    public final Config q = new Config();

    /** Runs {@code function} on the cursor and closes it. */
    public static <T> T tryWithCursor(Cursor cursor, Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public List<PersistedEvent> loadEvents(SQLiteDatabase db, TransportContext transportContext, int maxEvents) {
        return new ArrayList<>();
    }

    public void recordLogEventDropped(long eventsDroppedCount, LogEventDropped.Reason reason, String logSource) {
    }
}
