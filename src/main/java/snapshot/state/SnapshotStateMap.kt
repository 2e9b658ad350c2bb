/*
 * A mutable map whose contents live in snapshot state records, each holding an immutable trie map
 * and a modification count. Reads go through Snapshots.readable, so they see the map of the
 * current snapshot. Writes use an optimistic loop. First the record's map and modCount are read
 * under SnapshotStateMapLock. Then the changed map is built outside the lock. Finally it is
 * installed into a writable record only if modCount is unchanged; otherwise the loop retries.
 * mergeRecords offers no merged record for any three records.
 */
package snapshot.state

import hashmap.TrieMap
import immutable.ImmutableMap

class SnapshotStateMap<K, V> : MutableMap<K, V>, StateObject {

    /**
     * The head of this object's record chain; it starts as one record holding the empty trie map.
     */
    @JvmField
    var state: MapStateRecord<K, V>

    init {
        @Suppress("UNCHECKED_CAST")
        state = MapStateRecord(TrieMap.EMPTY as ImmutableMap<K, V>)
    }

    /**
     * Exposes the record chain to the snapshot system; a value that is not a MapStateRecord makes
     * the setter's cast throw.
     */
    override var firstStateRecord: StateRecord
        @Suppress("UNCHECKED_CAST")
        get() = state
        set(value) {
            @Suppress("UNCHECKED_CAST")
            state = value as MapStateRecord<K, V>
        }

    override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? = null

    /**
     * The record visible to the current snapshot; every read member goes through it.
     */
    @Suppress("UNCHECKED_CAST")
    val currentMap: MapStateRecord<K, V>
        get() = Snapshots.readable(state, this)

    /**
     * These views are created once and take this map as their backing object.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> = SnapshotStateMapEntries(this)
    override val keys: MutableSet<K> = SnapshotStateMapKeys(this)
    override val size: Int
        get() = currentMap.map.size
    override val values: MutableCollection<V> = SnapshotStateMapValues(this)

    /**
     * When the current map is already the shared empty instance (an identity check), no write or
     * notification happens. Unlike put, clear does no modCount check: it always overwrites the
     * writable record.
     */
    override fun clear() {
        val old = Snapshots.current(state, Snapshots.currentSnapshot())
        val oldMap = old.map
        @Suppress("UNCHECKED_CAST")
        val newMap = TrieMap.EMPTY as ImmutableMap<K, V>
        if (newMap !== oldMap) {
            synchronized(SnapshotStateMapLock.lock) {
                val current = state
                val snapshot: Snapshot
                synchronized(Snapshots.lock) {
                    snapshot = Snapshots.currentSnapshot()
                    val writable = Snapshots.writableRecord(current, this, snapshot)
                    writable.map = newMap
                    writable.modCount++
                }
                Snapshots.notifyWrite(snapshot, this)
            }
        }
    }

    override fun isEmpty(): Boolean = currentMap.map.isEmpty()

    override fun containsKey(key: K): Boolean = currentMap.map.containsKey(key)

    override fun containsValue(value: V): Boolean =
        currentMap.map.containsValue(value)

    override fun get(key: K): V? = currentMap.map[key]

    /**
     * Returns the builder's previous value for key. For example, we read modCount 3, then another
     * writer installs first and raises it to 4. Our writable record then shows 4, not 3, so
     * nothing is written and the loop rebuilds from the newer map.
     */
    override fun put(key: K, value: V): V? {
        while (true) {
            var modCount = 0
            var oldMap: ImmutableMap<K, V>
            synchronized(SnapshotStateMapLock.lock) {
                // The map and modCount are read together under the map lock, so both come from the
                // same record.
                val current = Snapshots.current(state, Snapshots.currentSnapshot())
                modCount = current.modCount
                @Suppress("UNCHECKED_CAST")
                oldMap = current.map
            }
            val result: V?
            val newMap = oldMap.builder().also {
                result = it.put(key, value)
            }.build()

            // If the new map equals the old one, the value was already present, so the method
            // returns without writing.
            if (newMap == oldMap) return result
            val success = synchronized(SnapshotStateMapLock.lock) {
                val current = state
                val snapshot: Snapshot
                var written = false
                synchronized(Snapshots.lock) {
                    snapshot = Snapshots.currentSnapshot()
                    val writable = Snapshots.writableRecord(current, this, snapshot)
                    // The map is installed only if no other write landed since the read; otherwise
                    // written stays false and the loop tries again.
                    if (writable.modCount == modCount) {
                        writable.map = newMap
                        writable.modCount++
                        written = true
                    }
                }
                Snapshots.notifyWrite(snapshot, this)
                written
            }
            if (success) return result
        }
    }

    /**
     * Uses the same read-build-compare-install loop as put, but for every entry of from; it
     * returns at once if nothing changes.
     */
    override fun putAll(from: Map<out K, V>) {
        while (true) {
            var modCount = 0
            var oldMap: ImmutableMap<K, V>
            synchronized(SnapshotStateMapLock.lock) {
                val current = Snapshots.current(state, Snapshots.currentSnapshot())
                modCount = current.modCount
                oldMap = current.map
            }
            val newMap = oldMap.builder().also {
                it.putAll(from)
            }.build()

            if (newMap == oldMap) return
            val success = synchronized(SnapshotStateMapLock.lock) {
                val current = state
                val snapshot: Snapshot
                var written = false
                synchronized(Snapshots.lock) {
                    snapshot = Snapshots.currentSnapshot()
                    val writable = Snapshots.writableRecord(current, this, snapshot)
                    if (writable.modCount == modCount) {
                        writable.map = newMap
                        writable.modCount++
                        written = true
                    }
                }
                Snapshots.notifyWrite(snapshot, this)
                written
            }
            if (success) return
        }
    }

    /**
     * Uses the same loop as put. If removal leaves the map equal to before, the builder's result
     * is returned and nothing is written.
     */
    override fun remove(key: K): V? {
        while (true) {
            var modCount = 0
            var oldMap: ImmutableMap<K, V>
            synchronized(SnapshotStateMapLock.lock) {
                val current = Snapshots.current(state, Snapshots.currentSnapshot())
                modCount = current.modCount
                oldMap = current.map
            }
            var result: V?
            val newMap = oldMap.builder().also {
                result = it.remove(key)
            }.build()
            if (newMap == oldMap) return result

            val success = synchronized(SnapshotStateMapLock.lock) {
                val current = state
                val snapshot: Snapshot
                var written = false
                synchronized(Snapshots.lock) {
                    snapshot = Snapshots.currentSnapshot()
                    val writable = Snapshots.writableRecord(current, this, snapshot)
                    if (writable.modCount == modCount) {
                        writable.map = newMap
                        writable.modCount++
                        written = true
                    }
                }
                Snapshots.notifyWrite(snapshot, this)
                written
            }
            if (success) return result
        }
    }

    /**
     * One version of the map; modCount counts installed writes so that writers can detect a
     * concurrent change.
     */
    class MapStateRecord<K, V>(
        map: ImmutableMap<K, out V>
    ) : StateRecord() {
        var modCount: Int = 0

        var map: ImmutableMap<K, out V> = map

        /**
         * Copies map and modCount together under the map lock, so code holding that lock never
         * sees one without the other.
         */
        override fun assign(value: StateRecord) {
            @Suppress("UNCHECKED_CAST")
            val newStateRecord = value as MapStateRecord<K, V>
            synchronized(SnapshotStateMapLock.lock) {
                map = newStateRecord.map
                modCount = newStateRecord.modCount
            }
        }

        /**
         * The new record shares the current map reference but starts modCount at 0.
         */
        override fun create(): StateRecord {
            return MapStateRecord(map)
        }
    }
}
