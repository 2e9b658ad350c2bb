// Stand-in for Compose's AnimationScope under an obfuscated name: d value, e velocity, f last frame time,
// b start time, g running.
package app.util4

class f_2<T, V : l_2>(
    initialValue: T,
    @JvmField val typeConverter: Any?,
    initialVelocityVector: V,
    lastFrameTimeNanos: Long,
    @JvmField val targetValue: T,
    @JvmField val b: Long,
    @JvmField val onCancel: () -> Unit
) {
    @JvmField
    val d = ValueHolder(initialValue)

    @JvmField
    var e: V = initialVelocityVector

    @JvmField
    var f: Long = lastFrameTimeNanos

    @JvmField
    val g = ValueHolder(true)

    fun cancelAnimation() {
        g.value = false
        onCancel()
    }
}
