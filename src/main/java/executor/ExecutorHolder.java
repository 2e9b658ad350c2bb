/*
 * Holds one shared thread pool, created once when the class is first loaded, for any code that
 * needs background work.
 */
package executor;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {

    public static final ThreadPoolExecutor EXECUTOR;

    static {
        int cores = Runtime.getRuntime().availableProcessors();
        // With 8 cores this gives 8 core threads and up to 17 threads, idle extras ending after 20
        // seconds; the SynchronousQueue holds no tasks, so once all threads are busy the default
        // policy rejects new ones.
        EXECUTOR = new ThreadPoolExecutor(cores, (cores << 1) + 1, 20L, TimeUnit.SECONDS, new SynchronousQueue());
    }
}
