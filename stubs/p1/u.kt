// Stand-in for the Compose SemanticsProperties keys under their obfuscated names (Compose not served here).
package p1

object u {
    // CollectionInfo
    @JvmField
    val f_4 = z_2<Any?>("CollectionInfo")

    // SelectableGroup
    @JvmField
    val e_4 = z_2<Any?>("SelectableGroup")

    // CollectionItemInfo
    @JvmField
    val g_3 = z_2<Any?>("CollectionItemInfo")

    // Selected
    @JvmField
    val t = z_2<Boolean>("Selected")
}
