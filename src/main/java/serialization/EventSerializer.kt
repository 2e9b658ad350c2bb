/*
 * Shares one Gson instance as a JsonEncoder that writes each value into the given writer.
 */
package serialization

import com.google.gson.Gson
import json.JsonEncoder

/** Writes session events as JSON. */
class EventSerializer {
    companion object {
        private val gson = Gson()

        @JvmField
        val ENCODER: JsonEncoder = JsonEncoder { value, writer -> gson.toJson(value, writer) }
    }
}
