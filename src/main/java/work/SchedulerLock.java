package work;

/** Lock object for handing out alarm ids (the code synchronizes on this class). */
public final class SchedulerLock {
    private SchedulerLock() {
    }
}
