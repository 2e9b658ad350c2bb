/*
 * Presents a SnapshotStateMap's values as a mutable collection; iteration walks a copy of the
 * entries and remembers each one's key.
 */
package snapshot.state

/** Live value collection of a SnapshotStateMap; removing a value removes its first entry. */
class SnapshotStateMapValues<K, V>(val map: SnapshotStateMap<K, V>) : AbstractMutableCollection<V>() {
    override val size: Int
        get() = map.size

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<V> {
        val entries = map.currentMap.map.entries.toList().iterator()
        return object : MutableIterator<V> {
            var currentKey: K? = null
            override fun hasNext() = entries.hasNext()
            override fun next(): V = entries.next().also { currentKey = it.key }.value
            // Removal goes by the key of the value last returned, so only that entry is dropped,
            // even when other keys hold an equal value.
            override fun remove() {
                @Suppress("UNCHECKED_CAST")
                map.remove(currentKey as K)
            }
        }
    }
}
