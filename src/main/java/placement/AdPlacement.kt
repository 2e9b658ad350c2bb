package placement

/** An ad placement (banner, open, interstitial, rewarded, native...) named by [name]; used as a map key. */
data class AdPlacement(val name: String)
