package adunits

/**
 * Ad unit ids used when no stored ad config is found, and the key of the ad list in that config.
 * The original values are not in the source; they are left empty.
 */
object AdUnitIds {
    @JvmField
    val configKey: String? = ""

    @JvmField
    val defaultSortedUnitId: String = ""

    @JvmField
    val openAdUnitId: String = ""

    @JvmField
    val interstitialUnitId: String = ""

    @JvmField
    val rewardedUnitId: String = ""

    @JvmField
    val nativeUnitId: String = ""

    @JvmField
    val bannerUnitId: String = ""
}
