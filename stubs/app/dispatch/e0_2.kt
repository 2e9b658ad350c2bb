// Stand-in for Kotlin's roundToInt under an obfuscated name.
package app.dispatch

object e0_2 {
    @JvmStatic
    fun d(value: Float): Int = Math.round(value)
}
