package androidx.core.lg.sync;

/**
 * State of the account data sync: 0 not synced yet, 1 syncing, 2 synced, 3 failed, with the time
 * the state was set.
 */
public class SyncStatus {

    private int status;
    private long time;

    public SyncStatus() {
        this(0, 0L);
    }

    /** A new state, stamped with the current time. */
    public SyncStatus(int status) {
        this(status, System.currentTimeMillis());
    }

    public SyncStatus(int status, long time) {
        this.status = status;
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
