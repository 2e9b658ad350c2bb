/*
 * Each AudioPlayer registers itself here when it is constructed, held weakly so the list never
 * keeps it alive. Release frees every player still reachable and then empties the list, and it
 * does not use its context.
 */
package app.core

import android.content.Context
import java.lang.ref.WeakReference

/** Keeps the [AudioPlayer]s made, so [release] can free them all at once. */
object PlaybackController {
    interface Listener {
        fun onCompleted()
        fun onPrepared()
        fun onProgress(progress: Int)
    }

    private val players = ArrayList<WeakReference<AudioPlayer>>()

    @JvmStatic
    fun register(player: AudioPlayer) {
        synchronized(players) {
            players.add(WeakReference(player))
        }
    }

    @JvmStatic
    fun release(context: Context) {
        synchronized(players) {
            for (ref in players) {
                ref.get()?.release()
            }
            players.clear()
        }
    }
}
