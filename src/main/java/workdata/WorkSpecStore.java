package workdata;

/** Access to WorkManager's WorkSpec table. */
public interface WorkSpecStore {
}
