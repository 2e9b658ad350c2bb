// Stand-in for Firebase components' Deferred (not served here): only its handler type is used.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
