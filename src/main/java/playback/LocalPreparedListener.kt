package playback

import android.media.MediaPlayer
import android.util.Log

/** The bundled alarm ringtone is ready: it plays in a loop until the alarm is stopped. */
class LocalPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        Log.d("sounderror", "local ringtone prepared")
        mp.isLooping = true
        mp.start()
    }
}
