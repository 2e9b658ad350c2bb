// Stand-in for RxJava's Observable (not served here): a() subscribes an observer.
package yj;

public abstract class Observable {

    /** subscribe. */
    public final void a(Observer observer) {
        subscribeActual(observer);
    }

    protected abstract void subscribeActual(Observer observer);
}
