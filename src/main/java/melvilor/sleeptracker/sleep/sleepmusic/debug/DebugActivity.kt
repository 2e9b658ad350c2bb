package melvilor.sleeptracker.sleep.sleepmusic.debug

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.dialog.SleepErrorDialog
import k0.f_2
import logging.Logger
import reflect.PropertyDelegate

/**
 * The debug screen: one button per debug action; each action runs through the shared click
 * routers' DebugActivity branches (wake-up notification and screen, ad debug screen, importing
 * records, a text input, the login error, the sleep error dialog, close). The original screen was
 * drawn with Compose; the section entry points below stay for the Compose code that names them
 * and draw nothing, since this screen is built from views.
 */
class DebugActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        addAction(list, "Wake-up notification", app.main.ClickHandler(this, 1))
        addAction(list, "Wake-up screen", app.custom.ButtonClickListener(this, 1))
        addAction(list, "Ad debug", app.main.ActionClickHandler(this, 2))
        addAction(list, "Import records", app.debug.compose.DebugClickDispatcher(this, 0))
        addAction(list, "Input", app.bedtime.ClickHandler(this, 1))
        addAction(list, "Login error", app.debug.compose.ActionClickListener(this, 0))
        addAction(list, "Sleep error dialog", View.OnClickListener { SleepErrorDialog(this).show() })
        addAction(list, "Close", app.bedtime.MultiActionClickListener(this, 1))
        val scroll = ScrollView(this)
        scroll.addView(list)
        setContentView(scroll)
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
        fun TopSection(activity: DebugActivity, composer: f_2, flags: Int) {}

        @JvmStatic
        fun UpperSection(activity: DebugActivity, composer: f_2, flags: Int) {}

        @JvmStatic
        fun MiddleSection(activity: DebugActivity, composer: f_2, flags: Int) {}

        @JvmStatic
        fun LowerSection(activity: DebugActivity, composer: f_2, flags: Int) {}

        @JvmStatic
        fun BottomSection(activity: DebugActivity, composer: f_2, flags: Int) {}
    }
}
