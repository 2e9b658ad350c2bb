// Stand-in for the Compose padding modifier element under its obfuscated name (Compose not served here).
package b0

class v_2(
    @JvmField val a: Float,
    @JvmField val b: Float,
    @JvmField val c: Float,
    @JvmField val d: Float
) : v0.h_2
