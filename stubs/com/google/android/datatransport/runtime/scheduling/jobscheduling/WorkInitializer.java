// Stand-in for Google datatransport's WorkInitializer (not served here).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * Only holds its store and scheduler; schedules nothing.
 */
public final class WorkInitializer {
    public final EventStore store;
    public final WorkScheduler scheduler;

    public WorkInitializer(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
