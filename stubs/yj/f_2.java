// Stand-in for RxJava's ObservableSubscribeOn under its obfuscated name: subscribes upstream on the scheduler.
package yj;

public final class f_2 extends Observable {

    private final Observable source;
    private final Scheduler scheduler;

    public f_2(Observable source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        scheduler.execute(() -> source.a(observer));
    }
}
