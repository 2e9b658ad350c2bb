/*
 * A Runnable posted once an op's duration has passed; it removes the finished head op from the
 * owner's queue and dispatches the next op.
 */
package app.transition;

public final class QueueAdvancer implements Runnable {
    public final TransitionQueue owner;

    public QueueAdvancer(TransitionQueue queue) {
        this.owner = queue;
    }

    @Override
    public final void run() {
        // The removal must come before dispatchNext, which executes whatever op is at the head.
        owner.queue.poll();
        owner.dispatchNext();
    }
}
