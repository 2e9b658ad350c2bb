package app.ads

import android.content.Context
import app.draw.AppUtils

/**
 * Whether the app shows ads: enabled, and [minutes] after the build time have passed.
 *
 * The companion holds the debug ad selection of DebugAdActivity: four slots, each a set of
 * checked ad placements, stored as "[a,b]" strings under the slot's pref key. All slots offer
 * the same placements ([names] shown, [options] stored). Several names stand for the same value.
 */
class AdConfig(val minutes: Long, val enabled: Boolean) {

    companion object {

        @JvmField
        val names = arrayOf("Open", "Interstitial", "Rewarded", "Native", "Banner")

        @JvmField
        val options = arrayOf("open", "interstitial", "rewarded", "native", "banner")

        @JvmField
        val checked1 = BooleanArray(options.size)

        @JvmField
        val checked2 = BooleanArray(options.size)

        @JvmField
        val checked3 = BooleanArray(options.size)

        @JvmField
        val checked4 = BooleanArray(options.size)

        /** When true, the selections saved by the debug screen are loaded at start. */
        @JvmField
        var testModeEnabled = true

        @JvmField
        var firstAdSelection = ""

        @JvmField
        var secondAdSelection = ""

        @JvmField
        var thirdAdSelection = ""

        @JvmField
        var fourthAdSelection = ""

        const val useSavedSelectionKey = "ad_debug_use_saved"
        const val firstSelectionKey = "ad_debug_selection_1"
        const val secondSelectionKey = "ad_debug_selection_2"
        const val thirdSelectionKey = "ad_debug_selection_3"
        const val fourthSelectionKey = "ad_debug_selection_4"
        const val debugKey = useSavedSelectionKey
        const val prefKey1 = firstSelectionKey
        const val prefKey2 = secondSelectionKey
        const val prefKey3 = thirdSelectionKey
        const val prefKey4 = fourthSelectionKey

        /** Ads are on when enabled for this build and its delay after the build time has passed. */
        @JvmStatic
        fun isEnabled(context: Context): Boolean = AppUtils.isAdEnabled(context)

        var useSavedSelection: Boolean
            get() = testModeEnabled
            set(value) { testModeEnabled = value }
        var debugEnabled: Boolean
            get() = testModeEnabled
            set(value) { testModeEnabled = value }

        var firstSelection: String
            get() = firstAdSelection
            set(value) { firstAdSelection = value }
        var secondSelection: String
            get() = secondAdSelection
            set(value) { secondAdSelection = value }
        var thirdSelection: String
            get() = thirdAdSelection
            set(value) { thirdAdSelection = value }
        var fourthSelection: String
            get() = fourthAdSelection
            set(value) { fourthAdSelection = value }
        val prefDefault1: String get() = firstAdSelection
        val prefDefault2: String get() = secondAdSelection
        val prefDefault3: String get() = thirdAdSelection
        val prefDefault4: String get() = fourthAdSelection

        val choices: Array<String> get() = names
        val adNames: Array<String> get() = names
        val hint1Names: Array<String> get() = names
        val hint2Names: Array<String> get() = names
        val hint3Names: Array<String> get() = names
        val hint4Names: Array<String> get() = names
        val labels: Array<String> get() = options
        val defaults: Array<String> get() = options
        val adKeys: Array<String> get() = options
        val firstOptions: Array<String> get() = options
        val secondOptions: Array<String> get() = options
        val thirdOptions: Array<String> get() = options
        val fourthOptions: Array<String> get() = options

        val checkedStates: BooleanArray get() = checked1
        val firstChecked: BooleanArray get() = checked1
        val hint1Checked: BooleanArray get() = checked1
        val checked: BooleanArray get() = checked2
        val secondChecked: BooleanArray get() = checked2
        val hint2Checked: BooleanArray get() = checked2
        val thirdChecked: BooleanArray get() = checked3
        val hint3Checked: BooleanArray get() = checked3
        val adEnabled: BooleanArray get() = checked4
        val fourthChecked: BooleanArray get() = checked4
        val hint4Checked: BooleanArray get() = checked4
    }
}
