// Stand-in for the Compose ComposeUiNode and its companion's constructor and setters under their
// obfuscated names (Compose not served here): the setters set nothing.
package m1

interface a_2 {
    object a_3 {
        // Constructor
        @JvmField
        val b_4: () -> LayoutNode = { LayoutNode() }

        // SetMeasurePolicy
        @JvmField
        val e_4: (LayoutNode, Any?) -> Unit = { _, _ -> }

        // SetDensity
        @JvmField
        val d_4: (LayoutNode, Any?) -> Unit = { _, _ -> }

        // SetLayoutDirection
        @JvmField
        val f: (LayoutNode, Any?) -> Unit = { _, _ -> }

        // SetViewConfiguration
        @JvmField
        val g: (LayoutNode, Any?) -> Unit = { _, _ -> }
    }
}
