package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TableRow
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.cytetro.support.PermissionDialogHelper
import guidedialog.GuideDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import melvilor.sleeptracker.sleep.sleepmusic.R

/**
 * The permission guide dialog (layout dialog_first_guide): a battery (protect app) row and an
 * auto-start row. [PermissionGuideManager] binds the rows through a [PermissionDialogHelper]; while
 * the dialog shows and its screen is resumed, it closes itself once no row is pending.
 */
open class MyBasePermissionDialog(val activity: AppCompatActivity) : GuideDialog(activity, R.style.PopUpDialog) {

    /** The helper tracking which rows are still pending (set when the rows are bound). */
    val permissionChecker: PermissionDialogHelper?
        get() = owner

    var loadJob: Job? = null

    /** Told when the dialog is dismissed (the guide's dismiss listener). */
    val callback: (() -> Unit)?
        get() = (this as? BasePermissionDialog)?.dismissListener

    /** Name of the guide the dialog shows, for the log of how it was used. */
    var screenName: String = ""

    val batteryRow: TableRow
    val protectedRow: TableRow
    val batteryButton: View
    val batteryCheck: View
    val protectedButton: View
    val protectedCheck: View

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_first_guide, null)
        batteryRow = view.findViewById<TableRow>(R.id.tr_row_1)!!
        protectedRow = view.findViewById<TableRow>(R.id.tr_row_2)!!
        batteryButton = view.findViewById<View>(R.id.btnBattery)!!
        batteryCheck = view.findViewById<View>(R.id.btnBatteryChecked)!!
        protectedButton = view.findViewById<View>(R.id.btnProtected)!!
        protectedCheck = view.findViewById<View>(R.id.btnProtectedChecked)!!
        protectRow = batteryRow
        protectIcon = batteryRow.findViewById<ImageView>(R.id.ivBattery)!!
        protectArrow = view.findViewById<ImageView>(R.id.iv_protect_app_check)!!
        autoStartRow = protectedRow
        autoStartIcon = protectedRow.findViewById<ImageView>(R.id.ivProtected)!!
        autoStartArrow = view.findViewById<ImageView>(R.id.iv_auto_start_check)!!
        // The confirm button opens the first row still to be done; cancel closes the dialog.
        view.findViewById<View>(R.id.tv_confirm_button)!!.setOnClickListener {
            when {
                batteryRow.visibility == View.VISIBLE && batteryButton.visibility == View.VISIBLE -> batteryRow.performClick()
                protectedRow.visibility == View.VISIBLE && protectedButton.visibility == View.VISIBLE -> protectedRow.performClick()
                else -> dismiss()
            }
        }
        view.findViewById<View>(R.id.tv_cancel_button)!!.setOnClickListener { dismiss() }
        setContentView(view)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /** A row done: its button gives way to the check mark. */
    override fun markGranted() {
        super.markGranted()
        batteryButton.visibility = View.INVISIBLE
        batteryCheck.visibility = View.VISIBLE
    }

    override fun onRowClicked(view: View) {
        super.onRowClicked(view)
        view.postDelayed({
            if (view === protectedRow) {
                protectedButton.visibility = View.INVISIBLE
                protectedCheck.visibility = View.VISIBLE
            } else if (view === batteryRow) {
                batteryButton.visibility = View.INVISIBLE
                batteryCheck.visibility = View.VISIBLE
            }
        }, 100L)
    }

    override fun onStart() {
        super.onStart()
        loadJob?.cancel(null)
        loadJob = activity.lifecycleScope.launch { DoInitCollector(activity, this@MyBasePermissionDialog).run() }
    }

    override fun onStop() {
        super.onStop()
        loadJob?.cancel(null)
        loadJob = null
    }
}
