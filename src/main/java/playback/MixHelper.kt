package playback

import android.content.Context
import app.model.Resource
import notification.MixManager

/** Makes [mix] the current mix, the one the sound player and the now-playing screen use. */
object MixHelper {
    @JvmStatic
    fun prepare(context: Context, mix: Resource) {
        MixManager.getInstance(context)
        MixManager.currentId = mix.typeId
    }
}
