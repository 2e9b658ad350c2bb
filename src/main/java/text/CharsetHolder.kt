package text

import java.nio.charset.Charset

/** The charset the app uses for text bytes: UTF-8. */
object CharsetHolder {
    @JvmField
    val charset: Charset = Charsets.UTF_8
}
