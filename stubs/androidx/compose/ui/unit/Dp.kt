// Stand-in for Compose's Dp (Compose not served here).
package androidx.compose.ui.unit

data class Dp(val value: Float) {
    operator fun plus(other: Dp): Dp = Dp(value + other.value)
}

val Int.dp: Dp
    get() = Dp(toFloat())

val Float.dp: Dp
    get() = Dp(this)

val Double.dp: Dp
    get() = Dp(toFloat())
