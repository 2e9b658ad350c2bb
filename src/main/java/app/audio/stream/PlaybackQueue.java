/*
 * Holds the sound entries and the SoundPlayer instances of a mix. prepareAll() starts the players
 * and marks the queue as playing. release() tears down each player's engine objects and then
 * empties both lists. getQueueSize() counts players, not entries.
 */
package app.audio.stream;

import android.util.Log;

import androidx.compose.ui.platform.x_2;

import app.model.Entry;
import app.model.Resource;
import app.prefs.SleepPreferences;

import f9.l_2;
import f9.z_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

import la.r_2;

@SuppressWarnings({"FieldCanBeLocal", "unchecked"})
public final class PlaybackQueue {

    public static final String TAG = x_2.q("", "");

    public final LinkedList<Entry> items = new LinkedList<>();
    public final LinkedList<SoundPlayer> players = new LinkedList<>();

    public Resource currentSource;

    public boolean playing = false;

    public final ArrayList copyItems() {
        return new ArrayList<>(items);
    }

    public final int getQueueSize() {
        return players.size();
    }

    public final void prepareAll() {
        for (SoundPlayer di : players) {
            z_2 p = di.playerInstance;
            // Only players whose p.b.j flag is false get p.j(true), so players already flagged are
            // not called again.
            if (!p.b.j) {
                p.j(true);
                System.currentTimeMillis();
            }
        }
        // playing turns true whenever at least one player exists, even if none of them needed the
        // call above.
        if (players.size() > 0) {
            playing = true;
        }
    }

    public final void release() {
        for (SoundPlayer di : players) {
            z_2 p = di.playerInstance;
            p.b.getClass();
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(p.b))).append(" [ExoPlayerLib/2.8.2] [")
                    .append(r_2.e).append("] [");
            String registeredModules;
            synchronized (l_2.class) {
                registeredModules = l_2.a;
            }
            Log.i("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
            p.b.e.p();
            // Pending handler messages are dropped so no queued callback runs against a released
            // player.
            p.b.d.removeCallbacksAndMessages(null);

            if (p.j != null) {
                if (p.k) {
                    p.j.release();
                }
                p.j = null;
            }
            if (p.l != null) {
                p.l.c(p.i);
            }
            p.m = Collections.emptyList();
        }
        // Both lists are cleared only after the loop, because the loop walks players; the saved
        // sound state is then reset to not playing.
        currentSource = null;
        players.clear();
        items.clear();
        playing = false;
        SleepPreferences.INSTANCE.setSleep_sound_isplay_state(false);
    }
}
