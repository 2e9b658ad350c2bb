/*
 * Shows a popup with a tip about the microphone's state during sleep tracking. The content view is
 * inflated lazily. Once it exists, onViewCreated binds the arrow, text and settings link, then
 * renders the stored tipState through updateTip. updateTip can be called again at any time to
 * switch the message. When the microphone is denied, a settings link is shown and the text is
 * parsed as HTML. A companion slot can hold one popup, and onDestroy clears it.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import microphone.MicrophoneState
import razerdp.basepopup.BaseLazyPopupWindow
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity

/**
 * tipState is stored even while the views are still null. If updateTip runs before the content
 * exists, its view updates are skipped, and onViewCreated applies the saved state later.
 */
class MicrophoneTipPopup(activity: SleepActivity, var tipState: MicrophoneState) : BaseLazyPopupWindow(activity) {

    companion object {
        /**
         * Nothing in this class assigns it; onDestroy resets it to null. The popup holds its
         * activity, which is why the lint warning is suppressed.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: MicrophoneTipPopup? = null
    }

    val activity: Activity = activity
    var arrowView: View? = null
    var goSettingsView: AppCompatTextView? = null
    var tipTextView: AppCompatTextView? = null

    init {
        setAutoMirrorEnable(false)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.pop_feedback_tip_layout, null, false)
        view.measure(0, 0)
        val desiredH = view.measuredHeight
        setBackground(null)
    }

    override fun onCreateContentView(): View {
        // BaseLazyPopupWindow calls this on first use, so onViewCreated, and the first updateTip
        // that reaches real views, only run after it.
        return createPopupById(R.layout.microphone_tip_layout)
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    override fun onViewCreated(view: View) {
        arrowView = findViewById(R.id.ivTopArrow)
        goSettingsView = findViewById(R.id.tv_go_settings)
        tipTextView = findViewById(R.id.id_tv_tip)
        // The activity is cast to AppCompatActivity for GeneralUtils.auxiliaryNavigation, and the
        // popup dismisses itself straight after navigating.
        goSettingsView?.setOnClickListener {
            GeneralUtils.auxiliaryNavigation(activity as AppCompatActivity)
            dismiss()
        }
        updateTip(tipState)
    }

    fun updateTip(microphoneState: MicrophoneState) {
        tipState = microphoneState
        // The link is hidden on every call so that moving away from denied removes it; only the
        // denied branch shows it again.
        goSettingsView?.visibility = View.GONE
        val stringResId = when (microphoneState) {
            // normal and unavailable show the same text.
            MicrophoneState.normal -> {
                R.string.pause_snoring_recording_gpt
            }

            MicrophoneState.inUse -> {
                R.string.microphone_in_use_gpt
            }

            MicrophoneState.unavailable -> {
                R.string.pause_snoring_recording_gpt
            }

            MicrophoneState.denied -> {
                goSettingsView?.visibility = View.VISIBLE
                R.string.microphone_failed_gpt
            }
        }
        // Only the denied message goes through the HTML parser; every other state sets its string
        // resource as plain text.
        if (microphoneState == MicrophoneState.denied) {
            tipTextView?.apply {
                val htmlString = (activity as Context).getString(stringResId) ?: ""
                text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 使用 Html.fromHtml 来解析 HTML 字符串
                    HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(htmlString)
                }
            }


        } else {
            tipTextView?.setText(stringResId)
        }

    }

}
