// Stand-in for the Compose MutableVector under its obfuscated name (Compose not served here).
package l0

class e_2<T>(@JvmField var n: Array<T?>) {
    // size
    @JvmField
    var p: Int = 0

    // add
    fun b(element: T): Boolean {
        ensureCapacity(p + 1)
        n[p++] = element
        return true
    }

    // addAll(index, vector)
    fun c(index: Int, elements: e_2<T>): Boolean {
        if (elements.p == 0) return false
        ensureCapacity(p + elements.p)
        System.arraycopy(n, index, n, index + elements.p, p - index)
        System.arraycopy(elements.n, 0, n, index, elements.p)
        p += elements.p
        return true
    }

    // contains
    fun f(element: T): Boolean {
        for (i in 0 until p) {
            if (n[i] == element) return true
        }
        return false
    }

    private fun ensureCapacity(capacity: Int) {
        if (n.size < capacity) n = n.copyOf(maxOf(capacity, n.size * 2))
    }
}
