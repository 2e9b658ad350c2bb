package app.custom

import app.model.Entry

/**
 * Actions on the sounds of a sound grid or list. Each has a default, so a listener overrides
 * only what its screen offers; onSoundClicked and onSoundRemoved return 1 when the sound was
 * added or removed (10 when the limit of sounds was reached).
 */
interface SoundActionListener {
    fun onSoundClicked(entry: Entry): Int = 0

    fun onSoundRemoved(entry: Entry): Int = 0

    fun onSoundVolumeChanged(entry: Entry, value: Int) {}

    /** A volume change from the mix editor's list, handled like [onSoundVolumeChanged]. */
    fun changeVolume(entry: Entry, value: Int) = onSoundVolumeChanged(entry, value)

    /** The delete button of the mix editor's list, handled like [onSoundRemoved]. */
    fun removeSound(entry: Entry): Int = onSoundRemoved(entry)
}
