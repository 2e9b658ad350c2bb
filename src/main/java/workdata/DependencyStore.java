package workdata;

/** Access to WorkManager's Dependency table. */
public interface DependencyStore {
}
