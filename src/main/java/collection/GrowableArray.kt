package collection

/** An array that grows as items are added: [content] holds the items, the first [size] are used. */
class GrowableArray<T>(@JvmField var content: Array<T?>) {
    @JvmField
    var size: Int = 0

    fun add(item: T) {
        if (size == content.size) {
            content = content.copyOf(maxOf(size * 2, 16))
        }
        content[size++] = item
    }

    operator fun get(index: Int): T {
        @Suppress("UNCHECKED_CAST")
        return content[index] as T
    }

    fun clear() {
        for (i in 0 until size) content[i] = null
        size = 0
    }
}
