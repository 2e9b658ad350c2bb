package notification

import com.google.gson.Gson

/** JSON form of the sync data; a value with its update time is stored under these keys. */
object DecorationMode {

    const val KEY_VALUE = "value"
    const val KEY_UPDATE_TIME = "updateTime"

    private val gson = Gson()

    @JvmStatic
    fun serialize(data: Any?): String = gson.toJson(data)
}
