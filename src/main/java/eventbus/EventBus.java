/*
 * Exposes one wrapper object, built when the class loads, whose register, unregister and post
 * calls all forward to greenrobot's default bus. Every static accessor and every short alias
 * reaches that same wrapper and bus.
 */
package eventbus;

/**
 * The app's event bus: greenrobot's default EventBus under the names callers use
 * (i = register, k = unregister, e = post).
 */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus b() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public void postEvent(Object event) {
        post(event);
    }

    public void i(Object subscriber) {
        register(subscriber);
    }

    public void k(Object subscriber) {
        unregister(subscriber);
    }

    public void e(Object event) {
        post(event);
    }
}
