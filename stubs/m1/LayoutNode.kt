// Stand-in for the Compose LayoutNode (Compose not served here): never attached, never placed.
package m1

class LayoutNode {
    // owner
    @JvmField
    var t: c0_2? = null

    // isAttached
    @JvmField
    var H: Boolean = false

    // isPlaced
    fun z(): Boolean = false
}
