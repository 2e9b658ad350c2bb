// Stand-in for RxJava's Scheduler (not served here): runs work somewhere.
package yj;

public abstract class Scheduler {
    public abstract void execute(Runnable work);
}
