// Stand-in for the Compose column measure policy helper under its obfuscated name (Compose not served here).
package b0

import k0.f_2

object l_2 {
    // columnMeasurePolicy: nothing is measured here.
    @JvmStatic
    fun a(composer: f_2): Any = ColumnPolicy

    object ColumnPolicy
}
