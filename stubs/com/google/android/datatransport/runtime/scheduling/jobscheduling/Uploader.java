// Stand-in for Google datatransport's Uploader (not served here): holds its event store.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class Uploader {
    public final EventStore c;

    public Uploader(EventStore eventStore) {
        this.c = eventStore;
    }
}
