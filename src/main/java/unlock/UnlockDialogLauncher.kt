package unlock

import androidx.fragment.app.FragmentActivity
import app.model.Entry
import app.model.Resource
import app.model2.IntTriple
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity
import org.greenrobot.eventbus.EventBus

/**
 * What follows an unlock: a sound is started in the Custom tab, a mix is opened in the player.
 * A sound whose file is not downloaded yet plays from the server meanwhile; [Listener] is told
 * how fetching a sound's file goes.
 */
object UnlockDialogLauncher {

    interface Listener {
        fun onStart()

        fun onComplete(sound: Entry)

        fun onError(sound: Entry, message: String?)
    }

    /** Asks the Custom tab to play [sound] (event 100, source 1, the sound's key). */
    @JvmStatic
    fun launchForSound(activity: FragmentActivity, sound: Entry) {
        EventBus.getDefault().post(IntTriple(100, 1, sound.key))
    }

    /** Opens the player on [mix] and starts it. */
    @JvmStatic
    fun launchForMix(activity: FragmentActivity, mix: Resource) {
        PlayActivity.launch(activity, mix, true, 1000)
    }
}
