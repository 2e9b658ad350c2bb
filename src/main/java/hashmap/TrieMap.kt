/*
 * Immutable map over a plain Map, edited copy-on-write through Builder. A Builder copies the
 * entries into a LinkedHashMap and records whether an edit really changed them. build() then
 * returns either a new map over a further copy, or the untouched origin. Equality and hashing go
 * to the entries, so this map equals any Map holding the same pairs.
 */
package hashmap

import immutable.ImmutableMap

/**
 * The persistent map of the state map: each change gives a new map holding a copy of the entries.
 * [EMPTY] is the empty map every state map starts from.
 */
class TrieMap<K, V> private constructor(private val entriesMap: Map<K, V>) :
    ImmutableMap<K, V>, Map<K, V> by entriesMap {

    override fun builder(): ImmutableMap.Builder<K, V> = Builder(this)

    override fun equals(other: Any?): Boolean = other is Map<*, *> && entriesMap == other

    override fun hashCode(): Int = entriesMap.hashCode()

    override fun toString(): String = entriesMap.toString()

    class Builder<K, V> private constructor(
        private val origin: TrieMap<K, V>,
        private val backing: LinkedHashMap<K, V>
    ) : ImmutableMap.Builder<K, V>, MutableMap<K, V> by backing {

        constructor(origin: TrieMap<K, V>) : this(origin, LinkedHashMap(origin.entriesMap))

        private var changed = false

        override fun put(key: K, value: V): V? {
            // Putting an equal value under a key that is already present is not a change, so
            // build() can still return the origin. For example, put("a", 1) on {a=1} leaves
            // changed false.
            if (backing.containsKey(key) && backing[key] == value) return value
            changed = true
            return backing.put(key, value)
        }

        override fun putAll(from: Map<out K, V>) {
            for ((key, value) in from) put(key, value)
        }

        override fun remove(key: K): V? {
            if (!backing.containsKey(key)) return null
            changed = true
            return backing.remove(key)
        }

        override fun clear() {
            if (backing.isEmpty()) return
            changed = true
            backing.clear()
        }

        override fun build(): ImmutableMap<K, V> =
            if (changed) TrieMap(LinkedHashMap(backing)) else origin
    }

    companion object {
        @JvmField
        val EMPTY: TrieMap<Any?, Any?> = TrieMap(emptyMap())
    }
}
