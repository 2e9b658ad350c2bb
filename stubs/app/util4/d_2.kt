// Stand-in for Compose's Animation under an obfuscated name: a = isInfinite, b = typeConverter, e = value at a play
// time, c = velocity at a play time, f = target value, d = finished at a play time.
package app.util4

interface d_2<T, V : l_2> {
    fun a(): Boolean

    fun b(): Any?

    fun e(playTimeNanos: Long): T

    fun c(playTimeNanos: Long): V

    fun f(): T

    fun d(playTimeNanos: Long): Boolean
}
