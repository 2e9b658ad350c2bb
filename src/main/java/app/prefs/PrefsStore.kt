/*
 * Holds app-wide preferences as a singleton PrefModel, where each property delegates to a flag,
 * int, float or string preference built from a default value and a key, so every read or write
 * goes through that delegate. Kotlin runs the init blocks and property initializers top to bottom,
 * so the preferences are created in exactly the order written here, including those built in init
 * blocks and never exposed. A few plain functions return a flag's current value, and fileName()
 * overrides the PrefModel hook.
 */
package app.prefs

import androidx.compose.ui.platform.x_2
import store.PrefModel

object PrefsStore : PrefModel(0) {
    // Preferences built without a property of their own.
    init {
        flag(false, x_2.q("", ""))
        flag(false, x_2.q("", ""))
        flag(false, x_2.q("", ""))
        flag(false, x_2.q("", ""))
        flag(false, x_2.q("", ""))
        flag(false, x_2.q("", ""))
        string(x_2.q("", ""), x_2.q("", ""))
        string(x_2.q("", ""), x_2.q("", ""))
        string(x_2.q("", ""), x_2.q("", ""))
        string(x_2.q("", ""), x_2.q("", ""))
        flag(false, x_2.q("", ""))
        int(1, x_2.q("", ""))
        int(1, x_2.q("", ""))
        flag(true, x_2.q("", ""))
    }

    /**
     * Named properties sit between the init blocks, so adding or removing any line above shifts
     * the creation order of everything after it.
     */
    var alphaFlag: Boolean by flag(false, x_2.q("", ""))
    var betaFlag: Boolean by flag(false, x_2.q("", ""))

    init {
        flag(false, x_2.q("", ""))
        flag(false, x_2.q("", ""))
        flag(false, x_2.q("", ""))
    }

    /**
     * Only a key is passed here, so the default value comes from float()'s own parameter.
     */
    var floatPref: Float by float(key = x_2.q("", ""))
    var intPref: Int by int(0, x_2.q("", ""))

    init {
        flag(false, x_2.q("", ""))
    }

    var gammaFlag: Boolean by flag(true, x_2.q("", ""))
    var deltaFlag: Boolean by flag(false, x_2.q("", ""))
    var epsilonFlag: Boolean by flag(false, x_2.q("", ""))
    var zetaFlag: Boolean by flag(false, x_2.q("", ""))
    var etaFlag: Boolean by flag(false, x_2.q("", ""))
    var thetaFlag: Boolean by flag(false, x_2.q("", ""))
    var iotaFlag: Boolean by flag(false, x_2.q("", ""))
    var kappaFlag: Boolean by flag(false, x_2.q("", ""))
    var lambdaFlag: Boolean by flag(false, x_2.q("", ""))

    init {
        flag(false, x_2.q("", ""))
    }

    var muFlag: Boolean by flag(false, x_2.q("", ""))
    var nuFlag: Boolean by flag(false, x_2.q("", ""))
    var xiFlag: Boolean by flag(false, x_2.q("", ""))
    var omicronFlag: Boolean by flag(true, x_2.q("", ""))
    var piFlag: Boolean by flag(false, x_2.q("", ""))

    /**
     * From here on the keys are readable string literals rather than x_2.q results.
     */
    var isMockDataEnabled: Boolean by flag(false, "is_mock_data_enabled")
    var isTestMode: Boolean by flag(false, "is_test_mode")
    var isAdFree: Boolean by flag(false, "is_ad_free")
    var suppressDefaultAd: Boolean by flag(false, "suppress_default_ad")
    var skipAdLoad: Boolean by flag(false, "skip_ad_load")
    var skipFirstExitAd: Boolean by flag(false, "skip_first_exit_ad")

    /**
     * Reads skipAdLoad through its delegate on each call, so it always reflects the stored value.
     */
    fun shouldSkipAdLoad() = skipAdLoad

    // After a mix is unlocked (without a forced ad), open it in the player and start it.
    var autoPlayEnabled: Boolean by flag(false, "auto_play_enabled")

    fun isAutoPlayEnabled() = autoPlayEnabled

    var showGuideForVip: Boolean by flag(false, "show_guide_for_vip")

    // Debug screen switches
    var isDebugEventEnabled: Boolean by flag(false, "is_debug_event_enabled")
    var debugToggleEnabled: Boolean by flag(false, "debug_toggle_enabled")
    var debugStateEnabled: Boolean by flag(false, "debug_state_enabled")
    var isSleepSettingGuide: Boolean by flag(false, "is_sleep_setting_guide")

    override fun fileName() = x_2.q("", "")
}
