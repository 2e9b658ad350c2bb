// Stand-in for ExoPlayer 2.8 AnalyticsCollector (not served here): tracks the media periods of the prepared source.
package g9;

import java.util.ArrayList;

/**
 * Unlike ExoPlayer's AnalyticsCollector, this stub has no listeners: period events only change the
 * tracker's list.
 */
public final class a_2 {

    /** MediaPeriodQueueTracker. */
    public final c_2 q = new c_2();

    /** onMediaPeriodCreated. */
    public void onMediaPeriodCreated(int windowIndex, Object mediaPeriodId) {
        q.a.add(new b_2(windowIndex, mediaPeriodId));
    }

    /** onMediaPeriodReleased. */
    public void l(int windowIndex, Object mediaPeriodId) {
        for (b_2 period : new ArrayList<>(q.a)) {
            if (period.a == windowIndex && period.b == mediaPeriodId) {
                q.a.remove(period);
            }
        }
    }

    /** MediaPeriodInfo. */
    public static final class b_2 {
        public final int a;
        public final Object b;

        public b_2(int windowIndex, Object mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }
    }

    /** MediaPeriodQueueTracker. */
    public static final class c_2 {
        public final ArrayList<b_2> a = new ArrayList<>();
    }
}
