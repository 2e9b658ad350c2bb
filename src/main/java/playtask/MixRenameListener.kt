package playtask

import app.model.Resource
import `in`.RenameMixSoundDialog
import events.IntHolderEvent as MixUpdateEvent
import eventbus.EventBus
import notification.MixManager
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity

/** Renames the mix shown on the now-playing screen, saves it and tells the mix list (code 103). */
class MixRenameListener(private val activity: PlayActivity) : RenameMixSoundDialog.RenameListener {
    override fun onRenamed(newName: String?, sound: Resource?) {
        if (sound == null || newName.isNullOrEmpty()) return
        sound.title = newName
        MixManager.getInstance(activity)
        MixManager.updateMix(activity, sound)
        activity.refreshMix(false, false)
        EventBus.getDefault().post(MixUpdateEvent(103, sound.order))
    }

    override fun onCancelled() {}
}
