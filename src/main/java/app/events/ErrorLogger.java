package app.events;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's keyed event bus: screens register for event names and receive each post of those
 * names, with its arguments, on the main thread.
 */
public final class ErrorLogger {

    /** Receives the events it registered for. */
    public interface Subscriber {
        void onEvent(String type, Object... args);
    }

    public static final ErrorLogger instance = new ErrorLogger();

    private final Map<String, List<Subscriber>> subscribers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ErrorLogger getInstance() {
        return instance;
    }

    public synchronized void register(Subscriber subscriber, String... types) {
        for (String type : types) {
            List<Subscriber> list = subscribers.get(type);
            if (list == null) {
                list = new ArrayList<>();
                subscribers.put(type, list);
            }
            if (!list.contains(subscriber)) {
                list.add(subscriber);
            }
        }
    }

    public synchronized void unregister(Subscriber subscriber) {
        for (List<Subscriber> list : subscribers.values()) {
            list.remove(subscriber);
        }
    }

    /** Delivers the event to its subscribers on the main thread (at once when already on it). */
    public void post(final String type, final Object... args) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(type, args);
        } else {
            mainHandler.post(() -> deliver(type, args));
        }
    }

    private void deliver(String type, Object[] args) {
        List<Subscriber> targets;
        synchronized (this) {
            List<Subscriber> list = subscribers.get(type);
            if (list == null) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (Subscriber subscriber : targets) {
            subscriber.onEvent(type, args);
        }
    }
}
