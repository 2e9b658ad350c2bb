package hashing

import java.security.MessageDigest

/** Hash of a text as lowercase hex MD5, used to name stored config keys. */
object KeyHasher {
    @JvmStatic
    fun hash(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
