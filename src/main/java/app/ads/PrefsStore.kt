/*
 * Declares loading, checking and saving of a string value, with a lazily created standard message
 * codec.
 */
package app.ads

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface SharedPrefReader {
    fun load(): String
    fun contains(target: String): Boolean
    fun save(target: String)

    companion object {
        val codec: MessageCodec<Any?> by lazy { StandardMessageCodec() }
    }
}
