package workcore;

/** Schedules work with a system service (alarms, jobs) and cancels it again. */
public interface WorkScheduler {
    void schedule(String... workSpecIds);

    void cancel(String workSpecId);
}
