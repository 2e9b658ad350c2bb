// Stand-in for Compose's AnimationVector under an obfuscated name: a = get, b = size, e = set.
package app.util4

abstract class l_2 {
    abstract fun a(index: Int): Float

    abstract fun b(): Int

    abstract fun e(value: Float, index: Int)
}
