package dl

import java.util.regex.Pattern

/** Decides which download urls get the MD5 check: n matches the http(s) downloads of the main server. */
class c_2 {
    @JvmField
    val n: Pattern = Pattern.compile("^https?://")
}
