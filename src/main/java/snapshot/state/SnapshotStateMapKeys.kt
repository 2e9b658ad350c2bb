/*
 * Presents a SnapshotStateMap's keys as a mutable set whose contains and remove go straight to the
 * map. Iteration runs over a copy of the keys made when it starts.
 */
package snapshot.state

/** Live key set of a SnapshotStateMap; removing a key removes its entry from the map. */
class SnapshotStateMapKeys<K, V>(val map: SnapshotStateMap<K, V>) : AbstractMutableSet<K>() {
    override val size: Int
        get() = map.size

    override fun add(element: K): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<K> {
        val keys = map.currentMap.map.keys.toList().iterator()
        return object : MutableIterator<K> {
            var current: K? = null
            override fun hasNext() = keys.hasNext()
            override fun next(): K = keys.next().also { current = it }
            override fun remove() {
                @Suppress("UNCHECKED_CAST")
                map.remove(current as K)
            }
        }
    }

    override fun contains(element: K): Boolean = map.containsKey(element)

    /**
     * Checks the key first so the result tells whether it was present; removing a missing key
     * returns false without calling map.remove.
     */
    override fun remove(element: K): Boolean {
        val present = map.containsKey(element)
        if (present) map.remove(element)
        return present
    }
}
