/*
 * Keeps a process-wide registry of ServiceConnection objects bound through it, so a later unbind
 * can find the connection that was actually handed to the system. Callers get the shared instance
 * from getInstance, bind with bindService or bindServiceInternal, and release with unbindService;
 * the connections map is the state these calls share. Binding first refuses a package flagged as
 * stopped, then records the connection, and drops the record again if binding returns false or
 * throws. Connections that are i1_2 instances skip the registry on both bind and unbind.
 */
package app.connection;

import app.draw.DecorationMode;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.internal.i1_2;
import com.google.android.gms.common.internal.p_2;

import app.util.PackageUtils;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class ConnectionTracker {
    /**
     * Monitor for the double-checked creation in getInstance.
     */
    public static final Object lock = new Object();

    @Nullable
    public static volatile ConnectionTracker instance;

    /**
     * Maps each tracked connection to the object registered with the system; putIfAbsent stores
     * each connection as both key and value, so entries map a connection to itself.
     */
    public final ConcurrentHashMap connections;

    public ConnectionTracker() {
        connections = new ConcurrentHashMap();
    }

    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating a tracker.
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        p_2.i(connectionTracker);
        return connectionTracker;
    }

    public final boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        // Uses the context's class name as the caller label in duplicate-binding warnings and
        // passes no executor, so the plain Context.bindService path is taken.
        return bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection, flags, null);
    }

    public final void unbindService(Context context, ServiceConnection serviceConnection) {
        // Only a connection that is not an i1_2 and is still in the map is unbound through its
        // recorded entry; every other connection goes straight to the context.
        if (!(serviceConnection instanceof i1_2) && connections.containsKey(serviceConnection)) {
            ServiceConnection tracked = (ServiceConnection) connections.get(serviceConnection);
            // Unbind errors for a connection the system no longer knows are swallowed, and the
            // finally block removes the entry either way so a later bind can record it again.
            try {
                try {
                    context.unbindService(tracked);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                }
            } finally {
                connections.remove(serviceConnection);
            }
        } else {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            }
        }
    }

    public final boolean bindServiceInternal(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags, @Nullable Executor executor) {
        ComponentName component = intent.getComponent();
        boolean bound = false;
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            // A NameNotFoundException is ignored, so a package that cannot be looked up is still
            // bound.
            try {
                // 0x200000: the target package is in the stopped state
                if ((PackageUtils.of(context).getApplicationInfo(0, packageName).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (!(serviceConnection instanceof i1_2)) {
            // putIfAbsent keeps the first stored value, so existing differs from serviceConnection
            // only when an equal but distinct object is already recorded; that case is logged and
            // the bind still goes ahead.
            ServiceConnection existing = (ServiceConnection) connections.putIfAbsent(serviceConnection, serviceConnection);
            if (existing != null && serviceConnection != existing) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, callerName, intent.getAction()));
            }
            try {
                // The executor variant is used only on API 29 and later with a non-null executor;
                // otherwise the flags go to Context.bindService.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = DecorationMode.bindService(flags, context, intent, serviceConnection, executor);
                } else {
                    bound = context.bindService(intent, serviceConnection, flags);
                }
            } catch (Throwable t) {
                // The two-argument remove deletes the entry only while it still maps to this
                // connection, leaving a different stored object intact before the exception is
                // rethrown.
                connections.remove(serviceConnection, serviceConnection);
                throw t;
            }
            if (!bound) {
                // A false result means nothing is bound, so the record is dropped to keep the map
                // in step with live bindings.
                connections.remove(serviceConnection, serviceConnection);
            }
            return bound;
        } else if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            return DecorationMode.bindService(flags, context, intent, serviceConnection, executor);
        } else {
            return context.bindService(intent, serviceConnection, flags);
        }
    }
}
