/*
 * Debug screen with four rows, each showing a title and a hint listing the names chosen for that
 * row, plus a checkbox for AdConfig's debug flag. onCreate first runs an integrity check, then
 * binds the views, fills the hints and attaches click listeners that are each given this activity.
 * Those listeners can open showMultiChoiceDialog, which edits a checked array in place. onDestroy
 * writes the debug flag and four string values from AdConfig to Prefs before teardown.
 */
package melvilor.sleeptracker.sleep.sleepmusic.debug

import app.ads.AdConfig
import adsdk.AdSdkInitializer
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.x_2
import base.BaseActivity
import app.bedtime.ClickHandler
import app.custom.ButtonClickListener
import app.debug.compose.AdSelectionListener
import app.debug.compose.AdTestModeListener
import app.debug.compose.DebugClickDispatcher
import integrity.IntegrityChecker
import app.util2.Prefs
import app.support.StringBuilderHelper
import java.util.Arrays
import melvilor.sleeptracker.sleep.sleepmusic.R

open class DebugAdActivity : BaseActivity() {

    /**
     * All lateinit views are assigned in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var ll1: View
    lateinit var ll2: View
    lateinit var ll3: View
    lateinit var ll4: View
    lateinit var tvHint1: TextView
    lateinit var tvHint2: TextView
    lateinit var tvHint3: TextView
    lateinit var tvHint4: TextView
    lateinit var cbIsDebug: CheckBox

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdSdkInitializer.init(this)
        // Integrity check: a slice of the checked value must match the expected bytes, else abort.
        try {
            // substring(1505, 1536) takes 31 characters and throws if the value is shorter, which
            // the catch below turns into fail().
            val slice = IntegrityChecker.getCheckValue(this).substring(1505, 1536)
            val actual = slice.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The parity of the current time picks the check: even milliseconds compare a
            // random-length prefix, odd ones compare the whole arrays with Arrays.equals.
            if (System.currentTimeMillis() % 2 == 0L) {
                val random = IntegrityChecker.random
                val half = actual.size / 2
                var index = 0
                // last falls in [0, half), and the loop compares indexes 0 through last inclusive;
                // for 31 bytes, half is 15 and last is at most 14.
                val last = random.nextInt(0, half)
                var result: Int
                while (true) {
                    if (index > last) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // result is 134217728 (equal to 0x8000000) only when every compared byte matched,
                // so the xor is zero and fail() is skipped; a mismatch leaves 16, a nonzero xor.
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }
        setContentView(R.layout.activity_debug_ad)
        toolbar = findViewById(R.id.toolbar)
        ll1 = findViewById(R.id.ll_1)
        ll2 = findViewById(R.id.ll_2)
        ll3 = findViewById(R.id.ll_3)
        ll4 = findViewById(R.id.ll_4)
        val tvTitle1 = findViewById<TextView>(R.id.tv_title_1)
        val tvTitle2 = findViewById<TextView>(R.id.tv_title_2)
        val tvTitle3 = findViewById<TextView>(R.id.tv_title_3)
        val tvTitle4 = findViewById<TextView>(R.id.tv_title_4)
        tvTitle1.text = title1
        tvTitle2.text = title2
        tvTitle3.text = title3
        tvTitle4.text = title4
        tvHint1 = findViewById(R.id.tv_hint_1)
        tvHint2 = findViewById(R.id.tv_hint_2)
        tvHint3 = findViewById(R.id.tv_hint_3)
        tvHint4 = findViewById(R.id.tv_hint_4)
        cbIsDebug = findViewById(R.id.cb_is_debug)
        // The checkbox state is set before its listener is attached, so this assignment does not
        // call AdTestModeListener.
        cbIsDebug.isChecked = AdConfig.debugEnabled
        // This must run after the four tvHint fields are assigned above.
        updateHints()
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = x_2.q("", "")
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        ll1.setOnClickListener(ButtonClickListener(this, 2))
        ll2.setOnClickListener(DebugClickDispatcher(this, 1))
        ll3.setOnClickListener(ClickHandler(this, 2))
        ll4.setOnClickListener(app.main.ClickHandler(this, 2))
        cbIsDebug.setOnCheckedChangeListener(AdTestModeListener())
    }

    /**
     * Reads the names and checked arrays from AdConfig on every call, so the hints match whatever
     * those arrays hold at that moment.
     */
    fun updateHints() {
        tvHint1.text = joinCheckedNames(AdConfig.hint1Names, AdConfig.hint1Checked)
        tvHint2.text = joinCheckedNames(AdConfig.hint2Names, AdConfig.hint2Checked)
        tvHint3.text = joinCheckedNames(AdConfig.hint3Names, AdConfig.hint3Checked)
        tvHint4.text = joinCheckedNames(AdConfig.hint4Names, AdConfig.hint4Checked)
    }

    /**
     * The values are written before super.onDestroy, so the save happens on every destroy of this
     * screen.
     */
    final override fun onDestroy() {
        Prefs.getInstance(this).putBoolean(AdConfig.debugKey, AdConfig.debugEnabled)
        Prefs.getInstance(this).putString(AdConfig.prefKey1, AdConfig.prefDefault1)
        Prefs.getInstance(this).putString(AdConfig.prefKey2, AdConfig.prefDefault2)
        Prefs.getInstance(this).putString(AdConfig.prefKey3, AdConfig.prefDefault3)
        Prefs.getInstance(this).putString(AdConfig.prefKey4, AdConfig.prefDefault4)
        x_2.q("", "")
        super.onDestroy()
    }

    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back finishes the activity but still returns the result of super, so the default key
        // handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) finish()
        return super.onKeyDown(keyCode, event)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * setMultiChoiceItems toggles entries of checked in place, and AdSelectionListener gets that
     * same array along with prefs and prefKey, so both see every change; checked must be as long
     * as items.
     */
    fun showMultiChoiceDialog(
        prefKey: String,
        items: Array<String>,
        checked: BooleanArray,
        prefs: Array<String>
    ) {
        AlertDialog.Builder(this).run {
            val dialogClickListener = AdSelectionListener(this@DebugAdActivity, checked, prefs, prefKey)
            setMultiChoiceItems(items, checked, dialogClickListener)
            create().show()
        }
    }

    companion object {
        @JvmField
        val title1: String =
            x_2.q(
                "", "",
            )

        @JvmField
        val title2: String =
            x_2.q(
                "",
                "",
            )

        @JvmField
        val title3: String =
            x_2.q(
                "", "",
            )

        @JvmField
        val title4: String =
            x_2.q("", "")

        @JvmStatic
        fun joinCheckedNames(names: Array<String>, checked: BooleanArray): String {
            // checked must be at least as long as names, or indexing throws.
            val sb = StringBuilder()
            for (i in names.indices) {
                if (checked[i]) StringBuilderHelper.appendStrings(sb, names[i], "", "")
            }
            // Only one trailing comma is dropped, and only when the built text is non-empty.
            if (sb.isNotEmpty() && sb[sb.length - 1] == ',') sb.deleteCharAt(sb.length - 1)
            return sb.toString()
        }
    }
}
