package collection

/** Which scopes read which state values: each value maps to the set of scopes that read it. */
class ValueScopeMap<T> {
    private val map = HashMap<Any, MutableSet<T>>()

    fun add(value: Any, scope: T) {
        map.getOrPut(value) { LinkedHashSet() }.add(scope)
    }

    fun scopesOf(value: Any): Set<T> = map[value] ?: emptySet()

    fun removeScope(scope: T) {
        val iterator = map.values.iterator()
        while (iterator.hasNext()) {
            val scopes = iterator.next()
            scopes.remove(scope)
            if (scopes.isEmpty()) iterator.remove()
        }
    }

    fun clear() {
        map.clear()
    }
}
