/*
 * Handles a tap on an audio row's more button: unless the adapter is playing, it tags the button
 * with the row position and shows a fading delete popup anchored to it.
 */
package app.sleep.adapter

import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Ref
import model.AudioItem
import melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs.AudioDeletePopup

class DeleteClickListener(private val position: Int, private val itemRef: Ref.ObjectRef<AudioItem>, private val holder: SleepAudioAdapter.AudioViewHolder, private val adapter: SleepAudioAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!adapter.isPlaying) {
            val btn = holder.moreButton.value as ImageView
            btn.tag = position

            AudioDeletePopup(adapter.context!!).apply {
                setPopupFadeEnable(true)
                // itemRef.element is read at click time, so the popup's listener gets the row's
                // current item.
                listener = SleepAudioDeleteListener(itemRef.element, adapter, position)
            }.showPopupWindow(btn as View)
        }
    }
}
