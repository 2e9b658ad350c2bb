/*
 * Shows a dialog for naming or renaming a mix. showForMix or one of its aliases stores the
 * Resource in mix and passes the dialog to u0. setupViews then fills the title and name field from
 * mix, caps the name at 25 characters and wires the close, save and cancel handlers. Save and
 * cancel both reach the listener field when they fire. On dismissal the soft keyboard is hidden.
 */
package `in`

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.compose.ui.platform.x_2
import androidx.fragment.app.FragmentManager

import melvilor.sleeptracker.sleep.sleepmusic.R

import app.draw.AppUtils2
import app.bedtime.ClickRouter
import app.model.Resource
import app.sleep.ui.ActionRunnable
import base.BaseDialog
import common.AppContextHolder as AppContext
import notification.MixManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RenameMixSoundDialog : BaseDialog() {

    private var limitWarningShown = false // Track if warning has been shown
    /**
     * Every shown call on it uses ?., so a null listener makes save and cancel report to no one.
     */
    var listener: RenameListener? = null
    /**
     * Set by showForMix before u0 is called, and handed back unchanged to onRenamed.
     */
    var mix: Resource? = null
    // The listener and show call under the other names callers use, and the flags they set.
    var renameListener: RenameListener? get() = listener; set(value) { listener = value }
    var callback: RenameListener? get() = listener; set(value) { listener = value }
    var editMode = false
    var isSound = true
    var isNewMix = true
    fun showDialog(fm: FragmentManager?, sound: Resource?) = showForMix(fm, sound)
    fun showFor(fm: FragmentManager?, sound: Resource?) = showForMix(fm, sound)


    companion object {
        private const val NO_FLAGS = 0
    }

    /**
     * Besides the base behaviour, hides the soft keyboard from the window token that n0() exposes.
     */
    override fun P() {
        super.P()
        val imm = m0().getSystemService(x_2.q("", "")) as InputMethodManager
        imm.hideSoftInputFromWindow(n0().windowToken, NO_FLAGS)
    }

    /**
     * Hiding the keyboard needs a view with a window token, so the focused view is used first,
     * then the tagged view, which is created only once and found again on later dismissals.
     * Nothing runs if G() is false or l0() has no window.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        GlobalScope.launch(Dispatchers.Main) {
            if (!G()) {
                return@launch
            }
            val window = l0().window ?: return@launch
            var token: View? = window.currentFocus
            if (token == null) {
                val root = window.decorView
                token = root.findViewWithTag<View>("keyboardTagView")
                if (token == null) {
                    // A hidden focusable view gives the keyboard a window token to hide from
                    token = EditText(window.context)
                    token.tag = "keyboardTagView"
                    (root as ViewGroup).addView(token, 0, 0)
                }
                token.requestFocus()
            }
            val inputManager =
                AppContext.get().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputManager?.hideSoftInputFromWindow(token.windowToken, NO_FLAGS)
        }
    }

    /**
     * cancelableOutside is read only here, so changing it after this runs leaves that dialog as it
     * was.
     */
    override fun s0(savedInstanceState: Bundle?): Dialog {
        val dialog = super.s0(savedInstanceState)
        dialog.setCanceledOnTouchOutside(cancelableOutside)
        return dialog
    }

    var cancelableOutside = true

    override fun setupViews(view: View) {
        // A missing mix or title becomes an empty name, which leaves the field blank but is still
        // checked by isCustomMixName.
        val oldName = mix?.title ?: ""
        val isCustomName = MixManager.getInstance(y())
            .isCustomMixName(y(), oldName)

        val nameTitle = view.findViewById<TextView>(R.id.tv_title)
        // A name that MixManager treats as custom gets name_your_mix; any other name gets
        // rename_your_mix.
        nameTitle.text = if (isCustomName) {
            F(R.string.name_your_mix)
        } else {
            F(R.string.rename_your_mix)
        }

        val etName = view.findViewById<EditText>(R.id.et_name)
        if (!TextUtils.isEmpty(oldName)) {
            etName.setText(oldName)
        }
        // The length filter admits 26 characters so that one past the 25-character limit reaches
        // the watcher below, which warns and cuts it back.
        etName.filters = arrayOf(
            SingleLineFilter(),
            InputFilter.LengthFilter(26)
        )
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Example: a 26th character gives a length of 26, so the toast shows once and the text
            // is cut to 25. That setText calls back here with a length of 25, which neither cuts
            // the text nor resets the flag. No new toast appears until the text drops below 25.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s) && s.length > 25) { // Limit is 25, exceeding 25 triggers warning
                    if (!limitWarningShown) {
                        val toastMessage = F(R.string.exceed_character_limit)
                        AppUtils2.showToast(
                            w()!!,
                            toastMessage,
                            Toast.LENGTH_SHORT
                        )
                        limitWarningShown = true // Mark warning as shown
                    }

                    // Truncate to 25 characters if needed
                    val truncatedText = s.toString().substring(0, 25)
                    etName.setText(truncatedText)
                    etName.setSelection(truncatedText.length)
                }
                // Reset flag when text length drops below 25
                if (s.length == 0 || s.length < 25) {
                    limitWarningShown = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        val close = view.findViewById<View>(R.id.iv_close)
        close.setOnClickListener(ClickRouter(this, 2))

        view.findViewById<View>(R.id.tv_save).setOnClickListener(
            SaveClickListener(this, etName))

        // The cancel listener is attached only if s0 holds a dialog.
        val dialog = s0
        dialog?.setOnCancelListener(CancelDialogListener(this))
        // The field takes focus at once, and ActionRunnable with code 3 runs 100 ms later through
        // the field.
        etName.requestFocus()
        etName.postDelayed(ActionRunnable(this, 3), 100L)
    }

    /**
     * mix is stored before u0 so that setupViews can read it. A null fm throws at !!, and the
     * catch only prints it, so u0 is never called.
     */
    fun showForMix(fm: FragmentManager?, sound: Resource?) {
        mix = sound
        try {
            u0(fm!!, x_2.q("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After a save, onCancelled is called right after onRenamed.
     */
    interface RenameListener {
        fun onRenamed(newName: String?, sound: Resource?)
        fun onCancelled()
    }
}
