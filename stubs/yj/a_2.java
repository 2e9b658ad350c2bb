// Stand-in for RxJava's ObservableCreate under its obfuscated name: the source gets an emitter (a_3) on subscribe.
package yj;

public final class a_2 extends Observable {

    private final Object source;

    public a_2(Object source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        a_3 emitter = new a_3(observer);
        try {
            Calls.call(source, "subscribe", emitter);
        } catch (Throwable e) {
            emitter.onError(e);
        }
    }

    /** CreateEmitter: b = onNext; nothing passes once ended. */
    public static final class a_3 {
        private final Observer observer;
        private volatile boolean done;

        public a_3(Observer observer) {
            this.observer = observer;
        }

        /** onNext. */
        public void b(Object value) {
            if (!done) {
                observer.onNext(value);
            }
        }

        public void onError(Throwable error) {
            if (!done) {
                done = true;
                observer.onError(error);
            }
        }

        public void onComplete() {
            if (!done) {
                done = true;
                observer.onComplete();
            }
        }
    }
}
