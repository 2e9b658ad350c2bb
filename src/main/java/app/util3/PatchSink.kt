package app.util3

/** Where a patch's output bytes go. */
interface PatchSink {
    fun write(buffer: ByteArray, offset: Int, length: Int)
    fun flush()
}
