package security

import java.security.MessageDigest

/** MD5 digests. */
object MD5Utils {
    /** The MD5 of [text] (UTF-8) as 32 lower-case hex digits. */
    @JvmStatic
    fun getMD5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { String.format("%02x", it.toInt() and 0xff) }
    }
}
