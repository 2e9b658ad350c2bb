/*
 * Builds one player for a sound entry and loads its media during construction. The URI is remote
 * or a local file depending on whether the sound is stored, data comes through
 * RoutingDataSourceFactory, and the source is installed directly into the player's internals.
 * setVolume() later scales the entry's percentage onto the player. Any exception during setup is
 * caught, so the constructor returns even when setup fails part way.
 */
package app.audio.stream;

import android.net.Uri;
import android.os.Handler;

import androidx.compose.ui.platform.x_2;

import app.files.SoundFileChecker;
import app.model.Entry;

import f9.a0_2;
import f9.s_2;
import f9.z_2;

import java.util.ArrayList;

import ka.l_2;

import la.r_2;

import melvilor.sleeptracker.sleep.sleepmusic.R;
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService;

import y9.i_2;
import y9.k_2;
import y9.m_2;
import y9.v_2;

@SuppressWarnings("unchecked")
public final class SoundPlayer {

    public z_2 playerInstance;

    public Entry mediaItem;

    public SoundPlayer(SoundService context, Entry item) {
        mediaItem = item;


        i_2 mediaSource;
        // The entry label decides both the stored-file check and the remote URI.
        boolean useRemote = !SoundFileChecker.isStored(context, mediaItem.label);
        try {
            l_2 customHttpDataSourceFactory = new l_2();
            ja.a_2.a_3 adaptiveTrackSelectionFactory =
                    new ja.a_2.a_3(customHttpDataSourceFactory);
            ja.c_2 trackSelector =
                    new ja.c_2(adaptiveTrackSelectionFactory);
            f9.e_2 renderersFactory = new f9.e_2(context);
            playerInstance = new z_2(renderersFactory, trackSelector, new f9.c_2());
            RoutingDataSourceFactory rdsf = new RoutingDataSourceFactory(context,
                    r_2.j(context, context.getString(R.string.app_name)),
                    customHttpDataSourceFactory);

            if (useRemote) {
                // The remote URI is the label placed between two fixed strings.
                Uri remoteURL = Uri.parse(x_2.q("", "") + mediaItem.label + x_2.q("", ""));
                mediaSource = new i_2(remoteURL, rdsf,
                        new k9.c_2());
            } else {
                Uri localURL = Uri.fromFile(SoundFileChecker.getFile(context, mediaItem));
                mediaSource = new i_2(localURL, rdsf,
                        new k9.c_2());
            }

            y9.b_2 looped = new k_2(mediaSource);
            z_2 player = playerInstance;
            m_2 previousSource = player.l;
            // Replacing the source detaches the previous one and passes each tracked period to
            // analytics.l before attaching the new source; this is skipped when the same source is
            // already set.
            if (previousSource != looped) {
                g9.a_2 analytics = player.i;
                if (previousSource != null) {
                    previousSource.c(analytics);
                    analytics.getClass();
                    for (g9.a_2.b_2 period : new ArrayList<>(analytics.q.a)) {
                        analytics.l(period.a, period.b);
                    }
                }
                looped.f(player.c, analytics);
                player.l = looped;
            }
            f9.i_2 playerImpl = player.b;
            // Position fields are zeroed and a fresh state is built from the current one. A
            // message carrying the source is then sent to the internal handler, and the state is
            // passed to m().
            playerImpl.o = 0;
            playerImpl.getClass();
            playerImpl.p = 0L;
            s_2 current;
            s_2 playbackInfo = new s_2(a0_2.a, null, (current = playerImpl.n).c, current.d, current.e,
                    2, false, v_2.q, playerImpl.c);
            playerImpl.l = true;
            playerImpl.k++;
            ((Handler) playerImpl.e.s.n).obtainMessage(0, 1, 1, looped).sendToTarget();
            playerImpl.m(playbackInfo, false, 4, 1, false, false);

        } catch (Exception e) {
            x_2.q("", "");
            e.toString();
        }
    }

    public final void setVolume(int value) {
        // The raw percentage is kept on the entry, while the player gets a fraction: 50 becomes
        // 0.5F.
        mediaItem.quantity = value;
        playerInstance.k(value / 100F);
    }
}
