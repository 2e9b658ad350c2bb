// Stand-in for Google datatransport's AutoValue_PersistedEvent (not served here).
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Takes a null context or event and compares by identity, unlike AutoValue's null-checking,
 * value-equal class.
 */
public final class AutoValue_PersistedEvent extends PersistedEvent {
    private final long id;
    private final TransportContext transportContext;
    private final EventInternal event;

    public AutoValue_PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public EventInternal a() {
        return event;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public TransportContext c() {
        return transportContext;
    }
}
