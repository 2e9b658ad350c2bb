package callbacks

import `in`.RenameMixSoundDialog
import app.model.Resource
import app.model2.IntPair
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity
import notification.MixManager
import org.greenrobot.eventbus.EventBus

/**
 * Rename from the play screen's menu: the mix gets the new name, is saved, the screen's title
 * shows it, and the mix lists are told (event 107 with the mix's order).
 */
class RenameMixCallback(private val activity: PlayActivity) : RenameMixSoundDialog.RenameListener {
    override fun onRenamed(newName: String?, sound: Resource?) {
        if (sound == null) return
        sound.title = newName
        MixManager.getInstance(activity)
        MixManager.updateMix(activity, sound)
        activity.soundNameText.text = newName
        EventBus.getDefault().post(IntPair(107, sound.order))
    }

    override fun onCancelled() {}
}
