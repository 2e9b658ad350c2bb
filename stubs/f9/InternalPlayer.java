// Stand-in for ExoPlayer 2.8 ExoPlayerImplInternal (not served here): on its own thread it reads the prepared media
// source through its data sources to the end, then reports ready (or idle with the error); a source that does not
// loop reports ended once played, as no audio device plays it here.
package f9;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import la.w_2;
import y9.m_2;

public final class InternalPlayer implements Handler.Callback {

    public static final int MSG_PREPARE = 0;
    public static final int MSG_SET_PLAY_WHEN_READY = 1;

    /** The handler of the playback thread. */
    public final w_2 s;

    private final i_2 player;
    private final HandlerThread thread;
    private m_2 source;
    private boolean ready;
    private boolean playWhenReady;

    InternalPlayer(i_2 player) {
        this.player = player;
        thread = new HandlerThread("ExoPlayerImplInternal:Handler", android.os.Process.THREAD_PRIORITY_AUDIO);
        thread.start();
        s = new w_2(new Handler(thread.getLooper(), this));
    }

    void setPlayWhenReady(boolean playWhenReady) {
        ((Handler) s.n).obtainMessage(MSG_SET_PLAY_WHEN_READY, playWhenReady ? 1 : 0, 0).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PREPARE:
                prepare((m_2) msg.obj);
                return true;
            case MSG_SET_PLAY_WHEN_READY:
                playWhenReady = msg.arg1 != 0;
                maybeEnd();
                return true;
            default:
                return false;
        }
    }

    private void prepare(m_2 mediaSource) {
        source = mediaSource;
        ready = false;
        try {
            mediaSource.load();
            ready = true;
            report(i_2.STATE_READY, null);
            maybeEnd();
        } catch (Exception e) {
            report(i_2.STATE_IDLE, e);
        }
    }

    private void maybeEnd() {
        if (ready && playWhenReady && source != null && !source.isLooping()) {
            ready = false;
            report(i_2.STATE_ENDED, null);
        }
    }

    private void report(final int state, final Exception error) {
        player.d.post(() -> player.onInternalState(state, error));
    }

    /** release. */
    public void p() {
        ((Handler) s.n).removeCallbacksAndMessages(null);
        thread.quit();
    }
}
