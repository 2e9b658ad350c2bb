// Stand-in for RxJava's ObservableFlatMap under its obfuscated name: each value goes through the function; a returned
// Observable is subscribed and its values passed on, any other result is passed on as it is.
package yj;

/**
 * Unlike RxJava, this stub completes as soon as the source does, ignores inner completions, and
 * forwards errors without stopping the source.
 */
public final class c_2 extends Observable {

    private final Observable source;
    private final Object mapper;

    public c_2(Observable source, Object mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        source.a(new Observer() {
            @Override
            public void onNext(Object value) {
                Object result;
                try {
                    result = Calls.call(mapper, "apply", value);
                } catch (Throwable e) {
                    observer.onError(e);
                    return;
                }
                if (result instanceof Observable) {
                    ((Observable) result).a(new Observer() {
                        @Override
                        public void onNext(Object inner) {
                            observer.onNext(inner);
                        }

                        @Override
                        public void onError(Throwable error) {
                            observer.onError(error);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                } else {
                    observer.onNext(result);
                }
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
