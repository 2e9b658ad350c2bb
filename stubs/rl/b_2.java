// Stand-in for greenrobot EventBus under its obfuscated name: a thin holder that hands on to the served
// org.greenrobot.eventbus.EventBus default bus.
package rl;

import org.greenrobot.eventbus.EventBus;

public final class b_2 {

    private static final b_2 DEFAULT = new b_2();

    private b_2() {
    }

    /** getDefault(). */
    public static b_2 b() {
        return DEFAULT;
    }

    /** post. */
    public void e(Object event) {
        EventBus.getDefault().post(event);
    }

    /** register. */
    public void i(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** unregister. */
    public void k(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
