package app.source

import app.util3.PatchSource
import java.io.InputStream

/** A range of a [PatchSource], from [start] to [end]; offsets are relative to [start]. */
class SourceSlice(val source: PatchSource, val start: Long, length: Long) {
    val end: Long = start + length

    fun openStream(offset: Long, length: Long): InputStream = source.openStream(start + offset, length)
}
