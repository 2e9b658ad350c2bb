package storage;

/** The alarm/job id the system knows a piece of work by (WorkManager's SystemIdInfo table). */
public final class SystemIdInfo {
    public final String workSpecId;
    public final int systemId;

    public SystemIdInfo(String workSpecId, int systemId) {
        this.workSpecId = workSpecId;
        this.systemId = systemId;
    }
}
