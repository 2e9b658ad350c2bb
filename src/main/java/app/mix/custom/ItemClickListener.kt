/*
 * Passes a click to the adapter's optional itemClickListener with the entry bound at creation.
 */
package app.mix.custom

import android.view.View
import app.model.Entry

class ItemClickListener(
    val adapter: SoundListAdapter,
    val sound: Entry
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        adapter.itemClickListener?.invoke(sound)
    }
}
