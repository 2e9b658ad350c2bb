/*
 * When a row's delete button is clicked, asks the adapter's changeListener to remove the captured
 * entry.
 */
package app.mix.custom

import android.view.View
import app.model.Entry

class RemoveClickListener(
    val adapter: SoundListAdapter,
    val holder: SoundListAdapter.SoundViewHolder,
    val sound: Entry
) : View.OnClickListener {
    override fun onClick(view: View) {
        val listener = adapter.changeListener
        if (listener != null) {
            // adapterPosition is -1 once the holder has no valid position, so the check drops
            // stale clicks. Removal still uses the captured entry, not the position.
            val position = holder.adapterPosition
            if (position >= 0 && adapter.sounds.size > position) {
                listener.removeSound(sound)
            }
        }
    }
}
