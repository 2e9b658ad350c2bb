package json

import android.util.JsonReader
import java.io.IOException

/** Reads JSON into objects; an [ObjectParser] reads one object from the reader. */
object JsonTransform {
    interface ObjectParser {
        @Throws(IOException::class)
        fun parse(reader: JsonReader): Any
    }
}
