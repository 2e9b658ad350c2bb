package fragments;

import java.util.Map;
import java.util.WeakHashMap;

/** The transition holders of the screens that registered one, looked up by screen. */
public final class TransitionRegistry {
    private static final Map<Object, TransitionHolder> holders = new WeakHashMap<>();

    private TransitionRegistry() {
    }

    public static synchronized void register(Object owner, TransitionHolder holder) {
        holders.put(owner, holder);
    }

    /** The holder registered for that screen, or null. */
    public static synchronized TransitionHolder getHolder(Object owner) {
        return owner == null ? null : holders.get(owner);
    }
}
