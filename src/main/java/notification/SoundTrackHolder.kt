package notification

import com.google.gson.Gson

/**
 * JSON form of the synced settings: each setting is an object with its value and the time it was
 * last changed, under [KEY_VALUE] and [KEY_UPDATE_TIME].
 */
object SoundTrackHolder {
    const val KEY_UPDATE_TIME = "updateTime"
    const val KEY_VALUE = "value"

    private val gson = Gson()

    @JvmStatic
    fun serialize(data: Any?): String = gson.toJson(data)
}
