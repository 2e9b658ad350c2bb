package event

/** Named values sent with an analytics event. */
class EventParams {
    @JvmField
    val values = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): EventParams {
        values[key] = value
        return this
    }
}
