// Stand-in for ExoPlayer 2.8 ExoPlayerImpl (not served here): keeps the playback state and tells the listeners of
// its changes on the app's thread; the loading runs in the internal player.
package f9;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

import y9.v_2;

public final class i_2 {

    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    /** Empty track selector result. */
    public final Object c = new Object();
    /** Event handler on the app's thread. */
    public final Handler d;
    /** The internal player. */
    public final InternalPlayer e;
    /** playWhenReady. */
    public boolean j;
    /** Pending operation acks. */
    public int k;
    /** Has a pending prepare. */
    public boolean l;
    /** Current playback info. */
    public s_2 n;
    /** Masking window index. */
    public int o;
    /** Masking window position in ms. */
    public long p;

    final CopyOnWriteArraySet<z_2.Listener> listeners = new CopyOnWriteArraySet<>();

    public i_2() {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        d = new Handler(looper);
        n = new s_2(a0_2.a, null, new Object(), 0L, -9223372036854775807L, STATE_IDLE, false, v_2.q, c);
        e = new InternalPlayer(this);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (j != playWhenReady) {
            j = playWhenReady;
            e.setPlayWhenReady(playWhenReady);
            for (z_2.Listener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, n.f);
            }
        }
    }

    /** updatePlaybackInfo. */
    public void m(s_2 playbackInfo, boolean positionDiscontinuity, int discontinuityReason, int operationAcks,
                  boolean seekProcessed, boolean playWhenReadyChanged) {
        k -= operationAcks;
        if (k == 0) {
            if (playbackInfo.a == null) {
                playbackInfo = new s_2(a0_2.a, playbackInfo.b, playbackInfo.c, playbackInfo.d, playbackInfo.e,
                        playbackInfo.f, playbackInfo.g, playbackInfo.h, playbackInfo.i);
            }
            if (l) {
                l = false;
            }
            setInfo(playbackInfo);
        }
    }

    /** Called on the app's thread with the state the internal player reached. */
    void onInternalState(int state, Exception error) {
        if (k != 0) {
            return;
        }
        setInfo(n.withState(state));
        if (error != null) {
            for (z_2.Listener listener : listeners) {
                listener.onPlayerError(error);
            }
        }
    }

    private void setInfo(s_2 info) {
        boolean changed = n.f != info.f;
        n = info;
        if (changed) {
            for (z_2.Listener listener : listeners) {
                listener.onPlayerStateChanged(j, info.f);
            }
        }
    }
}
