package repository

import android.content.Context
import app.model.Entry
import app.model.Resource
import notification.MixManager

/**
 * The sound and mix catalogue the unlock screen works on: MixManager's lists, loaded by
 * [getInstance]. A sound is found by its index in [sounds], a mix by its order.
 */
object SoundRepository {

    @JvmStatic
    fun getInstance(context: Context): SoundRepository {
        MixManager.getInstance(context)
        return this
    }

    @JvmStatic
    val sounds: ArrayList<Entry>
        get() = MixManager.sounds

    @JvmStatic
    val mixes: ArrayList<Resource>
        get() = MixManager.mixes

    @JvmStatic
    fun getSound(index: Int): Entry? = sounds.getOrNull(index)

    @JvmStatic
    fun getMix(order: Int): Resource? = mixes.firstOrNull { it.order == order }

    /** The sound's file is on the device now (threshold 101 marks a playable sound). */
    @JvmStatic
    fun markDownloaded(sound: Entry) {
        sound.threshold = 101
        sounds.firstOrNull { it.key == sound.key }?.threshold = 101
        for (mix in mixes) {
            mix.entries?.forEach { if (it.key == sound.key) it.threshold = 101 }
        }
    }
}
