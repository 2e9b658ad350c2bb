/*
 * Reports seek bar progress as the new volume of the entry at the holder's current adapter
 * position, through the adapter's changeListener. The start and stop tracking callbacks do
 * nothing.
 */
package app.mix.custom

import android.widget.SeekBar

class VolumeChangeListener(
    val holder: SoundListAdapter.SoundViewHolder,
    val adapter: SoundListAdapter
) :
    SeekBar.OnSeekBarChangeListener {
    /**
     * fromUser is not checked, so progress set in code is reported as a volume change too.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (adapter.changeListener != null) {
            val position = holder.adapterPosition
            if (position >= 0 && adapter.sounds.size > position) {
                adapter.changeListener.changeVolume(adapter.sounds[position], progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
