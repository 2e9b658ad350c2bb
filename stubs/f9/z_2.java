// Stand-in for ExoPlayer 2.8 SimpleExoPlayer (not served here): a plain player without audio device; it reads the
// sound data through the app's data sources and reports its states (ready, playing, ended) to listeners.
package f9;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.Collections;
import java.util.List;

import g9.a_2;
import y9.m_2;

public final class z_2 {

    /** ExoPlayerImpl. */
    public final i_2 b;
    /** Event handler. */
    public final Handler c;
    /** Analytics collector. */
    public final a_2 i;
    /** Output surface. */
    public Surface j;
    /** Whether the player owns the surface. */
    public boolean k;
    /** The prepared media source. */
    public m_2 l;
    /** Current cues. */
    public List<Object> m = Collections.emptyList();

    public float volume = 1f;

    public z_2(e_2 renderersFactory, ja.c_2 trackSelector, c_2 loadControl) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        c = new Handler(looper);
        i = new a_2();
        b = new i_2();
    }

    /** setPlayWhenReady. */
    public void j(boolean playWhenReady) {
        b.setPlayWhenReady(playWhenReady);
    }

    /** setVolume. */
    public void k(float audioVolume) {
        volume = audioVolume;
    }

    public void addListener(Listener listener) {
        b.listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        b.listeners.remove(listener);
    }

    /** Player.EventListener: state 1 idle, 2 buffering, 3 ready (playing when playWhenReady), 4 ended. */
    public interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(Exception error);
    }
}
