// Stand-in for Google datatransport's TransportContext (not served here).
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

/**
 * Keeps only a backend name and a priority; the library's context also carries extras bytes.
 */
public final class TransportContext {
    private final String backendName;
    private final Priority priority;

    public TransportContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public String getBackendName() {
        return backendName;
    }

    /** getPriority */
    public Priority d() {
        return priority;
    }

    public TransportContext withPriority(Priority priority) {
        return new TransportContext(backendName, priority);
    }
}
