// Stand-in for the Compose shadow graphics-layer element under its obfuscated name (Compose not served here).
package x0

class d_2(
    @JvmField val a: Float,
    @JvmField val b: Any?,
    @JvmField val c: Boolean,
    @JvmField val d: Long,
    @JvmField val e: Long
)
