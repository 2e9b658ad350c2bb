// Stand-in for the Compose focus modifier node under its obfuscated name (Compose not served here).
package y0

import l0.e_2

class k_2 {
    // parent
    @JvmField
    var o: k_2? = null

    // children
    @JvmField
    val p: e_2<k_2> = e_2(arrayOfNulls(16))

    // focusState
    @JvmField
    var q: a0_2 = a0_2.Inactive

    // focusedChild
    @JvmField
    var r: k_2? = null

    // focus event callback
    @JvmField
    var s: Callback? = null

    // beyondBoundsLayout
    @JvmField
    var u: BeyondBoundsLayout? = null

    // coordinator
    @JvmField
    var y: m1.r_2? = null

    // requestFocus once attached
    @JvmField
    var z: Boolean = false

    // setFocusState
    fun b(state: a0_2) {
        q = state
        s?.c()
    }

    interface Callback {
        fun c()
    }

    interface BeyondBoundsLayout {
        fun a(): Any?
    }
}
