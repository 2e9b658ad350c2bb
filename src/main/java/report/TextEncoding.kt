package report

import java.nio.charset.Charset

/** Text encoding of report files. */
object TextEncoding {
    @JvmField
    val CHARSET: Charset = Charsets.UTF_8
}
