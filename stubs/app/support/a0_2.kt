// Stand-in for Compose's RowColumnMeasurePolicy under an obfuscated name: spacing, alignment, orientation and
// arrangement.
package app.support

class a0_2(
    @JvmField val spacing: Float,
    @JvmField val crossAxisAlignment: n_2,
    @JvmField val orientation: Int,
    @JvmField val arrangement: (Any?, Any?, Any?, Any?, Any?) -> Any?
)
