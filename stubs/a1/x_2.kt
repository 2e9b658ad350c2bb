// Stand-in for the Compose shadow graphics-layer block under its obfuscated name (Compose not served here):
// there is no layer to set up.
package a1

class x_2(@JvmField val a: x0.d_2) : (Any?) -> Unit {
    override fun invoke(layer: Any?) {}
}
