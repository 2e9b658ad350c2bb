package notification

import app.ui.base.FilterKey
import app.util2.DownloadUtils
import melvilor.sleeptracker.sleep.sleepmusic.R

/**
 * The alarm ringtones. Each is a FilterKey: label = file name, group = title string,
 * position = download state (0 not downloaded, 1 on the device, 2 downloading). [CUSTOM_SOUND] is
 * the ringtone bundled with the app (played from the assets, never downloaded); the others are
 * downloaded on first use. [selectedRingtone] is the one picked in the ringtone dialog.
 */
object RingtoneData {
    const val CUSTOM_SOUND = "orchestral_piano.mp3"

    @JvmStatic
    var selectedRingtone: String = CUSTOM_SOUND

    @JvmStatic
    val ringtoneNames: List<FilterKey> by lazy {
        listOf(
            FilterKey(CUSTOM_SOUND, R.string.sound_name_soft_piano, true, 1),
            downloadable("soft_melodies.mp3", R.string.soft_melodies),
            downloadable("bird_song.mp3", R.string.sound_name_bird)
        )
    }

    private fun downloadable(label: String, title: Int): FilterKey =
        FilterKey(label, title, true, if (DownloadUtils.fileExists(label)) 1 else 0)

    /** Title of the ringtone [label]; an unknown one shows as the bundled ringtone. */
    @JvmStatic
    fun titleOf(label: String?): Int =
        ringtoneNames.firstOrNull { it.label == label }?.group ?: R.string.sound_name_soft_piano
}
