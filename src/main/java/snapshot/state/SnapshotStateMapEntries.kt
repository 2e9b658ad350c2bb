/*
 * Presents a SnapshotStateMap's entries as a mutable set. Iteration walks a copy of the entries
 * taken when iterator() is called, while setValue and remove write through to the map's put and
 * remove, so changes made during a walk do not disturb it.
 */
package snapshot.state

/** Live entry set of a SnapshotStateMap; setting an entry's value writes it to the map. */
class SnapshotStateMapEntries<K, V>(val map: SnapshotStateMap<K, V>) : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {
    override val size: Int
        get() = map.size

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean = throw UnsupportedOperationException()

    /**
     * The entries are copied with toList first, so entries added or removed later, even through
     * this iterator, are not seen by the walk in progress.
     */
    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
        val entries = map.currentMap.map.entries.toList().iterator()
        return object : MutableIterator<MutableMap.MutableEntry<K, V>> {
            var currentKey: K? = null
            override fun hasNext() = entries.hasNext()
            override fun next(): MutableMap.MutableEntry<K, V> {
                val entry = entries.next()
                currentKey = entry.key
                return object : MutableMap.MutableEntry<K, V> {
                    override val key: K = entry.key
                    override var value: V = entry.value
                    /**
                     * Also updates the returned entry's own value, so later reads of that entry
                     * match what was put in the map.
                     */
                    override fun setValue(newValue: V): V {
                        val old = value
                        value = newValue
                        map.put(key, newValue)
                        return old
                    }
                }
            }
            // Removes the entry under the key last returned by next; before any next call,
            // currentKey is still null and that null is passed on.
            override fun remove() {
                @Suppress("UNCHECKED_CAST")
                map.remove(currentKey as K)
            }
        }
    }
}
