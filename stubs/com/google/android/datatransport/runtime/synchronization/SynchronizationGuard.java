// Stand-in for Google datatransport's SynchronizationGuard (not served here): only its callback type is used.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
