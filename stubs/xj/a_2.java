// Stand-in for RxJava's LambdaObserver under its obfuscated name: hands values to onNext and errors to onError.
package xj;

import android.util.Log;

import yj.Calls;
import yj.Observer;

public final class a_2 implements Observer {

    private final Object onNext;
    private final Object onError;

    public a_2(Object onNext, Object onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public void onNext(Object value) {
        try {
            Calls.call(onNext, "accept", value);
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            Calls.call(onError, "accept", error);
        } catch (Throwable e) {
            Log.e("RxJava", "onError failed", e);
        }
    }

    @Override
    public void onComplete() {
    }
}
