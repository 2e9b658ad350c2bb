package base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import melvilor.sleeptracker.sleep.sleepmusic.R

/**
 * Base of the app's dialog fragments: inflates [layoutRes] (the rename dialog's layout unless a
 * subclass names another) and hands the view to [setupViews]. It also offers the short names its
 * subclasses call: [P] when the view goes away, [s0] to build the dialog (and [s0] the dialog
 * shown), [m0] context, [n0] view, [l0] dialog, [G] added, [y] context or null, [w] activity,
 * [F] a string, [u0] show, [r0] dismiss.
 */
abstract class BaseDialog(private val layoutRes: Int = R.layout.dialog_rename_mix_sound) : DialogFragment() {

    abstract fun setupViews(view: View)

    /** Runs when the dialog's view is about to be destroyed. */
    open fun P() {}

    /** Builds the dialog window. */
    open fun s0(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)

    /** The dialog shown, once created. */
    val s0: Dialog?
        get() = dialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = s0(savedInstanceState)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    override fun onDestroyView() {
        P()
        super.onDestroyView()
    }

    fun m0(): Context = requireContext()

    fun n0(): View = requireView()

    fun l0(): Dialog = requireDialog()

    fun G(): Boolean = isAdded

    fun y(): Context = context!!

    fun w(): FragmentActivity? = activity

    fun F(resId: Int): String = getString(resId)

    fun u0(manager: FragmentManager, tag: String?) {
        show(manager, tag)
    }

    /** Closes the dialog; [allowStateLoss] closes it even after the state was saved. */
    fun r0(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
