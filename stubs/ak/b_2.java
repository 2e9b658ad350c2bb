// Stand-in for RxJava's ExecutorScheduler under its obfuscated name: runs work on the executor.
package ak;

import java.util.concurrent.Executor;

import yj.Scheduler;

public final class b_2 extends Scheduler {

    private final Executor executor;

    public b_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable work) {
        executor.execute(work);
    }
}
