/*
 * Produces a new RoutingDataSource on each a() call. All of them share the application context and
 * listener, and each gets its own upstream source from an n_2 factory built from the user agent
 * and listener.
 */
package app.audio.stream;

import android.content.Context;

import ka.g_2;
import ka.l_2;
import ka.n_2;
import ka.v_2;

import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService;

@SuppressWarnings("unchecked")
public final class RoutingDataSourceFactory implements
        g_2.a_2 {

    public final Context context;
    public final v_2<? super g_2> listener;
    public final g_2.a_2 upstreamFactory;

    public RoutingDataSourceFactory(SoundService context, String userAgent,
                                    l_2 listener) {
        n_2 httpFactory = new n_2(userAgent, listener);
        this.context = context.getApplicationContext();
        this.listener = listener;
        upstreamFactory = httpFactory;
    }

    @Override
    public final g_2 a() {
        return new RoutingDataSource(context, listener, upstreamFactory.a());
    }
}
