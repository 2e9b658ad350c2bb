package workcore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The work running in this process: runners by work id, in the foreground or enqueued, and the ids
 * cancelled while running. Access under [lock].
 */
public class WorkProcessor {
    public static final String TAG = "WM-Processor";

    public final Object lock = new Object();
    public final Set<String> cancelledIds = new HashSet<>();
    public final Map<String, WorkerRunner> foregroundWorkers = new HashMap<>();
    public final Map<String, WorkerRunner> enqueuedWorkers = new HashMap<>();

    /** Stops the runner of [workSpecId]; a missing runner (null) means nothing runs. */
    public static boolean interrupt(String workSpecId, WorkerRunner runner) {
        if (runner == null) {
            workapi.WorkLogger.get().debug(TAG, String.format("WorkerWrapper could not be found for %s", workSpecId));
            return false;
        }
        runner.interrupt();
        workapi.WorkLogger.get().debug(TAG, String.format("WorkerWrapper interrupted for %s", workSpecId));
        return true;
    }

    /** Called when the last foreground work stopped; nothing runs in the foreground here. */
    public void stopForegroundService() {
        synchronized (lock) {
            if (foregroundWorkers.isEmpty()) {
                workapi.WorkLogger.get().debug(TAG, "No more foreground work");
            }
        }
    }
}
