/*
 * Forwards every progress change of a sound's volume bar to the adapter callback, whether or not
 * the user moved it. Touch start and stop are ignored.
 */
package app.custom

import android.widget.SeekBar
import app.model.Entry

class VolumeChangeListener(val adapter: SoundAdapter, val sound: Entry) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        adapter.callback?.onSoundVolumeChanged(sound, progress)
    }

    override fun onStartTrackingTouch(bar: SeekBar) {
    }

    override fun onStopTrackingTouch(bar: SeekBar) {
    }
}
