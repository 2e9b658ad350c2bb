package textutil

import java.nio.charset.Charset

/** Charset used to compare signature slices. */
object CharsetConstants {
    @JvmField
    val charset: Charset = Charsets.UTF_8
}
