// Stand-in for RxJava's Observer (not served here).
package yj;

public interface Observer {
    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
