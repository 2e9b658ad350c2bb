// Stand-in for RxJava's ObservableDoOnEach (onNext only) under its obfuscated name: the consumer sees each value
// before it is passed on.
package yj;

public final class b_2 extends Observable {

    private final Observable source;
    private final Object consumer;

    public b_2(Observable source, Object consumer) {
        this.source = source;
        this.consumer = consumer;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        source.a(new Observer() {
            @Override
            public void onNext(Object value) {
                try {
                    Calls.call(consumer, "accept", value);
                } catch (Throwable e) {
                    observer.onError(e);
                    return;
                }
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }
}
