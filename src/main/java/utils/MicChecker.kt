package utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.prefs.SleepPreferences
import monitor.MicState

/**
 * Works out the microphone state for the night screen, as MicrophoneTipHelper does: no permission,
 * then the mic switched on elsewhere, then a sleep sound playing.
 */
object MicChecker {
    @JvmStatic
    fun check(context: Context): MicState {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return MicState.FAILED
        }
        if (SleepPreferences.micophone_state) {
            return MicState.IN_USE
        }
        if (SleepPreferences.sleep_sound_isplay_state) {
            return MicState.PAUSED
        }
        return MicState.OPEN
    }
}
