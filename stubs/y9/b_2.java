// Stand-in for ExoPlayer 2.8 BaseMediaSource (not served here): keeps the event listeners and tells the analytics
// collector of the period it made.
package y9;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class b_2 implements m_2 {

    private final CopyOnWriteArrayList<Object[]> listeners = new CopyOnWriteArrayList<>();

    @Override
    public final void c(Object eventListener) {
        for (Object[] entry : listeners) {
            if (entry[1] == eventListener) {
                listeners.remove(entry);
            }
        }
    }

    @Override
    public final void f(Handler handler, Object eventListener) {
        listeners.add(new Object[]{handler, eventListener});
    }

    /** onMediaPeriodCreated for window 0, posted to each listener's handler. */
    protected final void periodCreated(final Object periodId) {
        for (Object[] entry : listeners) {
            final Object listener = entry[1];
            if (listener instanceof g9.a_2) {
                ((Handler) entry[0]).post(() -> ((g9.a_2) listener).onMediaPeriodCreated(0, periodId));
            }
        }
    }
}
