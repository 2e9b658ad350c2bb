package melvilor.sleeptracker.sleep.sleepmusic.dynamic

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Bound by the unlock screen while an unlocked sound's file may still be downloading; [listener]
 * marks a finished download in the catalogue.
 */
class SoundDownloadService : Service() {

    /** The binder the unlock screen holds while bound. */
    inner class Binder : android.os.Binder() {
        val service: SoundDownloadService
            get() = this@SoundDownloadService
    }

    val listener = ServiceListener(this)
    private val binder = Binder()

    override fun onBind(intent: Intent?): IBinder = binder
}
