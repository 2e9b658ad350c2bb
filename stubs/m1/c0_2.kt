// Stand-in for the Compose Owner under its obfuscated name (Compose not served here).
package m1

interface c0_2 {
    fun requestFocus(): Boolean

    // focusManager
    val focusManager: FocusManager?

    interface FocusManager {
        // clearFocus(force)
        fun b(force: Boolean)
    }
}
