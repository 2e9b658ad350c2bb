package executors;

import java.util.concurrent.ThreadPoolExecutor;

/** The shared one-thread executor of the local module manager, created by its first user. */
public final class ExecutorHolder {

    public static ThreadPoolExecutor executor;

    private ExecutorHolder() {
    }
}
