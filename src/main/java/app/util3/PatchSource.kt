package app.util3

import java.io.InputStream

/** The old file a patch copies ranges from. */
interface PatchSource {
    fun openStream(offset: Long, length: Long): InputStream
}
