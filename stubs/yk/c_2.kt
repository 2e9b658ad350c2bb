// Stand-in for Kotlin's Random under its obfuscated name: b = nextInt(), c = nextInt(from, until); a_2 the default.
package yk

abstract class c_2 {
    abstract fun b(): Int

    open fun c(from: Int, until: Int): Int {
        require(until > from) { "Random range is empty: [$from, $until)." }
        val n = until - from
        if (n > 0) {
            return from + Math.floorMod(b(), n)
        }
        while (true) {
            val value = b()
            if (value in from until until) return value
        }
    }

    /** Random.Default. */
    open class a_2 : c_2() {
        override fun b(): Int = kotlin.random.Random.Default.nextInt()
    }
}
