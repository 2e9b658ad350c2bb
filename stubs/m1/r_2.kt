// Stand-in for the Compose NodeCoordinator under its obfuscated name (Compose not served here):
// nothing is laid out, so it has no bounds.
package m1

open class r_2(@JvmField val r: LayoutNode) {
    // localBoundingBoxOf
    open fun z0(coordinates: r_2, clipBounds: Boolean): z0.d_2? = null
}
