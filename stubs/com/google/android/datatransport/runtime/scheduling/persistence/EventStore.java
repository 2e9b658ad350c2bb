// Stand-in for Google datatransport's EventStore (not served here): the two calls the app makes.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    Iterable<TransportContext> loadActiveContexts();

    /** recordSuccess */
    void f(Iterable<PersistedEvent> events);
}
