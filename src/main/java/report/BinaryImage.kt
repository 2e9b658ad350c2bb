package report

/** A binary image loaded in the crashed process: its base address, size, name and build uuid. */
class BinaryImage(val baseAddress: Long, val size: Long, val name: String, val uuid: String?) {

    class Builder {
        var baseAddress: Long = 0L
        var size: Long = 0L
        var name: String? = null
        var uuid: String? = null

        fun build(): BinaryImage {
            val imageName = name ?: throw IllegalStateException("Missing required properties: name")
            return BinaryImage(baseAddress, size, imageName, uuid)
        }
    }
}
