// Stand-in for Firebase Remote Config's ConfigCacheClient (not served here): caches the stored container.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public final ConfigStorageClient storageClient = new ConfigStorageClient();
    public Task<ConfigContainer> cachedContainerTask;

    public synchronized Task<ConfigContainer> get() {
        if (cachedContainerTask == null) {
            cachedContainerTask = Tasks.forResult(storageClient.read());
        }
        return cachedContainerTask;
    }
}
