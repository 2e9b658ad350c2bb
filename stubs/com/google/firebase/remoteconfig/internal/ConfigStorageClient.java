// Stand-in for Firebase Remote Config's ConfigStorageClient (not served here): keeps one container in memory.
package com.google.firebase.remoteconfig.internal;

public class ConfigStorageClient {
    private ConfigContainer container;

    public synchronized ConfigContainer read() {
        return container;
    }

    public synchronized void write(ConfigContainer container) {
        this.container = container;
    }

    public synchronized void clear() {
        container = null;
    }
}
