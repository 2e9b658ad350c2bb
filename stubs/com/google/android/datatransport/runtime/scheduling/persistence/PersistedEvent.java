// Stand-in for Google datatransport's PersistedEvent (not served here).
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public abstract class PersistedEvent {
    /** getEvent */
    public abstract EventInternal a();

    /** getId */
    public abstract long b();

    /** getTransportContext */
    public abstract TransportContext c();
}
