package adconfig

import app.ads.AdConfig

/** The debug ad selection offered by the ad test screen's third row: placements and their checks. */
object AdDebugConfig {
    @JvmStatic
    val names: Array<String>
        get() = AdConfig.names

    @JvmStatic
    val enabled: BooleanArray
        get() = AdConfig.checked3

    @JvmStatic
    val ids: Array<String>
        get() = AdConfig.options
}
