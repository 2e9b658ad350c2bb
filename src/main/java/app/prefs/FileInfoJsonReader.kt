/*
 * Reads one JSON object into a BinaryImage: parse() walks each name/value pair, stores recognised
 * fields on a BinaryImage.Builder and returns the built image, while the companion holds a
 * separate string-building helper.
 */
package app.prefs

import android.util.Base64
import android.util.JsonReader
import java.io.IOException
import json.JsonTransform
import report.BinaryImage
import report.TextEncoding

class FileInfoJsonReader : JsonTransform.ObjectParser {
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        val builder = BinaryImage.Builder()
        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognised names are passed to skipValue, so the reader always lands on the next
            // name or the object's end.
            when (reader.nextName()) {
                "baseAddress" -> builder.baseAddress = reader.nextLong()
                "size" -> builder.size = reader.nextLong()
                "name" -> builder.name = reader.nextString() ?: throw NullPointerException("Null name")
                "uuid" -> {
                    // The uuid arrives Base64-encoded, and its decoded bytes become the uuid
                    // string through TextEncoding.CHARSET.
                    val decoded = Base64.decode(reader.nextString(), 2)
                    builder.uuid = String(decoded, TextEncoding.CHARSET)
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.build()
    }

    companion object {
        /** toString() helper: appends a long value, then the separator and the next field's label. */
        @JvmStatic
        fun appendLongWithLabel(sb: StringBuilder, value: Long, separator: String, nextLabel: String) {
            sb.append(value)
            sb.append(separator)
            sb.append(nextLabel)
        }
    }
}
