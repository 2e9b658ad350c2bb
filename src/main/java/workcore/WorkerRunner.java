package workcore;

/** Runs one piece of work on a worker; [interrupt] stops it. */
public interface WorkerRunner {
    void interrupt();
}
