// Stand-in for RxJava's ObservableObserveOn under its obfuscated name: delivers each event on the scheduler.
package yj;

/**
 * Each event is its own scheduler task, so order rests on the scheduler, unlike RxJava's queue.
 */
public final class e_2 extends Observable {

    private final Observable source;
    private final Scheduler scheduler;

    public e_2(Observable source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        source.a(new Observer() {
            @Override
            public void onNext(Object value) {
                scheduler.execute(() -> observer.onNext(value));
            }

            @Override
            public void onError(Throwable error) {
                scheduler.execute(() -> observer.onError(error));
            }

            @Override
            public void onComplete() {
                scheduler.execute(observer::onComplete);
            }
        });
    }
}
