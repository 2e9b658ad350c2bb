// Stand-in for Compose's AnimationState under an obfuscated name: o value, p velocity, q last frame time, r running.
package app.util4

class h_2<T, V : l_2>(initialValue: T, @JvmField val p: V) {
    @JvmField
    val o = ValueHolder(initialValue)

    @JvmField
    var q: Long = Long.MIN_VALUE

    @JvmField
    var r: Boolean = false
}
