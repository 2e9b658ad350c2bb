/*
 * Module manager that reports installed modules as the union of the delegate's modules and a
 * locally kept set. The constructor makes sure the shared executor in ExecutorHolder exists, then
 * stores the delegate and listener and creates the installed and pending module sets as
 * synchronized sets.
 */
package app.testing;

import android.os.Handler;
import android.os.Looper;

import executors.ExecutorHolder;

import install.InstallListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import modules.ModuleManager;
import modules.ModuleProvider;
import modules.SoundTypeAdapter;

import threading.WorkerThreadFactory;

public final class LocalModuleManager implements ModuleManager {
    public final InstallListener listener;
    public final ModuleProvider delegate;
    public final Set installedModules;
    public final Set pendingModules;

    static {
        TimeUnit.SECONDS.toMillis(1L);
    }

    public LocalModuleManager(ModuleProvider delegate, InstallListener listener) {
        // Creates the shared executor on first use: one thread, an unbounded queue, and
        // core-thread timeout so the thread ends after 10 idle seconds.
        if (ExecutorHolder.executor == null) {
            (ExecutorHolder.executor = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new WorkerThreadFactory()))
                    .allowCoreThreadTimeOut(true);
        }
        new Handler(Looper.getMainLooper());
        AtomicReference atomicReference = new AtomicReference();
        this.installedModules = Collections.synchronizedSet(new HashSet());
        this.pendingModules = Collections.synchronizedSet(new HashSet());
        new AtomicBoolean(false);
        this.delegate = delegate;
        this.listener = listener;
        new HashSet();
        new HashSet();
        SoundTypeAdapter soundTypeAdapter = SoundTypeAdapter.INSTANCE;
    }

    @Override
    public final Set<String> getInstalledModules() {
        // Returns a new set each call, so callers can change it without touching either source; a
        // module present in both sources appears once.
        HashSet hashSet = new HashSet();
        hashSet.addAll(this.delegate.getModules());
        hashSet.addAll(this.installedModules);
        return hashSet;
    }
}
