package melvilor.sleeptracker.sleep.sleepmusic.debug

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.debug.compose.BoxedToggleListener
import app.debug.compose.DebugScaffoldComposable
import app.debug.compose.DebugSwitchListener
import app.debug.compose.ModeSwitchListener
import app.debug.compose.MultiSwitchListener
import app.debug.compose.OnlyTestPref
import app.debug.compose.PrefsBoxedSwitchListener
import app.debug.compose.PrefsFlagListener
import app.debug.compose.PrefsSwitchListener
import app.debug.compose.SettingsSwitchListener
import app.debug.compose.ThreeWayToggleListener
import app.debug.compose.TwoWayToggleListener
import app.prefs.PrefsStore
import app.prefs.SleepPreferences
import app.dialog.SleepErrorDialog
import k0.f_2
import logging.Logger
import reflect.PropertyDelegate
import settings.AppSettings

/**
 * The debug screen: its switches and actions. The screen content is the Compose lambda
 * DebugScaffoldComposable, run once through the composer stand-in; its five sections add their rows
 * as views. The switches write the preferences and flags the app reads through the debug listeners;
 * the actions run through the shared click routers' DebugActivity branches (wake-up notification and
 * screen, ad debug screen, importing records, a text input, the login error, the sleep error dialog,
 * close).
 */
class DebugActivity : AppCompatActivity() {

    /** The column the sections add their rows to. */
    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        DebugScaffoldComposable(this).invoke(f_2(), 0)
        val scroll = ScrollView(this)
        scroll.addView(list)
        setContentView(scroll)
    }

    private fun addSwitch(label: String, checked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
        val switch = SwitchCompat(this)
        switch.text = label
        switch.isChecked = checked
        switch.setOnCheckedChangeListener(listener)
        list.addView(switch)
    }

    private fun addClickSwitch(label: String, checked: Boolean, listener: (SwitchCompat) -> View.OnClickListener) {
        val switch = SwitchCompat(this)
        switch.text = label
        switch.isChecked = checked
        val onClick = listener(switch)
        // The listener sets the switch itself from the state shown before the tap, so the tap's own toggle is undone first.
        switch.setOnClickListener { switch.toggle(); onClick.onClick(it) }
        list.addView(switch)
    }

    private fun addAction(list: LinearLayout, label: String, listener: View.OnClickListener) {
        val button = Button(this)
        button.text = label
        button.isAllCaps = false
        button.setOnClickListener(listener)
        list.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    /** Text entered in the debug input dialog: logged and shown back. */
    class ConfirmCallback(private val activity: DebugActivity) : (String) -> Unit {
        override fun invoke(text: String) {
            Logger.d("debug input: $text")
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /** The debug screen's delegated preference properties (none on this screen). */
        @JvmField
        val delegatedProperties: Array<PropertyDelegate<@JvmSuppressWildcards Any>> = arrayOf()

        @JvmStatic
        fun TopSection(activity: DebugActivity, composer: f_2, flags: Int) {
            activity.addAction(activity.list, "Wake-up notification", app.main.ClickHandler(activity, 1))
            activity.addAction(activity.list, "Wake-up screen", app.custom.ButtonClickListener(activity, 1))
            activity.addAction(activity.list, "Ad debug", app.main.ActionClickHandler(activity, 2))
            activity.addAction(activity.list, "Import records", app.debug.compose.DebugClickDispatcher(activity, 0))
            activity.addAction(activity.list, "Input", app.bedtime.ClickHandler(activity, 1))
        }

        @JvmStatic
        fun UpperSection(activity: DebugActivity, composer: f_2, flags: Int) {
            activity.addClickSwitch("Debug event", PrefsStore.isDebugEventEnabled) { DebugSwitchListener(it, activity) }
            activity.addClickSwitch("Only test", OnlyTestPref.onlyTest) { DebugSwitchListener(activity, it) }
        }

        @JvmStatic
        fun MiddleSection(activity: DebugActivity, composer: f_2, flags: Int) {
            activity.addSwitch("Flag 22", PrefsStore.gammaFlag, TwoWayToggleListener(0))
            activity.addSwitch("Flag 23", PrefsStore.deltaFlag, ThreeWayToggleListener(2))
            activity.addSwitch("Flag 24", PrefsStore.epsilonFlag, BoxedToggleListener())
            activity.addSwitch("Flag 25", PrefsStore.zetaFlag, MultiSwitchListener(0))
            activity.addSwitch("Flag 26", PrefsStore.etaFlag, ModeSwitchListener(0))
            activity.addSwitch("Flag 27", PrefsStore.thetaFlag, ThreeWayToggleListener(0))
            activity.addSwitch("Flag 28", PrefsStore.iotaFlag, PrefsFlagListener())
            activity.addSwitch("Flag 29", PrefsStore.kappaFlag, PrefsBoxedSwitchListener())
            activity.addSwitch("Flag 30", PrefsStore.lambdaFlag, TwoWayToggleListener(1))
            activity.addSwitch("Flag 32", PrefsStore.muFlag, PrefsSwitchListener())
        }

        @JvmStatic
        fun LowerSection(activity: DebugActivity, composer: f_2, flags: Int) {
            activity.addSwitch("Charging tip", SleepPreferences.remind_me_any_more_boo, MultiSwitchListener(1))
            activity.addSwitch("Generate sleep data", SleepPreferences.generateSleepData, ThreeWayToggleListener(1))
            activity.addSwitch("Setting 4", AppSettings.debugOption4, ModeSwitchListener(1))
            activity.addSwitch("Setting 6", AppSettings.debugOption6, SettingsSwitchListener())
        }

        @JvmStatic
        fun BottomSection(activity: DebugActivity, composer: f_2, flags: Int) {
            activity.addAction(activity.list, "Login error", app.debug.compose.ActionClickListener(activity, 0))
            activity.addAction(activity.list, "Sleep error dialog", View.OnClickListener { SleepErrorDialog(activity).show() })
            activity.addAction(activity.list, "Close", app.bedtime.MultiActionClickListener(activity, 1))
        }
    }
}
