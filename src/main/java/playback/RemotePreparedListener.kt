package playback

import android.media.MediaPlayer
import android.util.Log

/** A downloaded alarm ringtone is ready: it plays in a loop until the alarm is stopped. */
class RemotePreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        Log.d("sounderror", "downloaded ringtone prepared")
        mp.isLooping = true
        mp.start()
    }
}
