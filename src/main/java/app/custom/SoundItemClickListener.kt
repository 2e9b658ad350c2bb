/*
 * Handles taps on a sound card. Taps are ignored while a download runs. Otherwise a tap is allowed
 * when the network is up, when the entry needs no download, or when allowPreview is set; in any
 * other case a toast asks the user to retry. An allowed tap on a selected card asks the callback
 * to remove the sound, and on an unselected card asks it to add the sound. The card's look changes
 * only when the callback returns 1.
 */
package app.custom

import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import app.draw.AppUtils2
import app.model.Entry
import network.GuideSupportChecker
import melvilor.sleeptracker.sleep.sleepmusic.R

class SoundItemClickListener(val isLocked: Boolean, val adapter: SoundAdapter, val needsNetwork: Boolean, val allowPreview: Boolean, val holder: SoundAdapter.SoundViewHolder, val sound: Entry) : View.OnClickListener {
    override fun onClick(view: View) {
        if (this.isLocked) {
            return
        }
        val activity = adapter.activity
        val networkAvailable: Boolean = GuideSupportChecker.isNetworkAvailable(activity)
        if (networkAvailable || !this.needsNetwork || this.allowPreview) {
            val background = this.holder.background
            val selected = background.isSelected()
            val callback = adapter.callback
            if (selected) {
                if (callback != null && callback.onSoundRemoved(this.sound) == 1) {
                    this.adapter.resetItemView(this.holder, this.sound)
                    return
                }
                return
            }
            if (callback != null && callback.onSoundClicked(this.sound) == 1) {
                background.isSelected = true
                val volumeBar: AppCompatSeekBar = this.holder.volumeBar
                volumeBar.setVisibility(View.VISIBLE)
                volumeBar.setProgress(this.sound.quantity)
                adapter.selectionStore.value.addRecord(this.sound)
                return
            }
            return
        }
        AppUtils2.showToast(activity, activity.getString(R.string.network_try_again), 0)
    }
}
