package guide

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TableRow
import androidx.appcompat.app.AlertDialog

/**
 * Base of the first-run permission guide dialog: a protect-app row and a battery row, each with
 * its icons. The subclass inflates the layout, fills these views and handles their clicks.
 */
abstract class GuideDialog(context: Context, themeResId: Int) : AlertDialog(context, themeResId) {

    lateinit var tr_row_1: TableRow
    lateinit var tr_row_2: TableRow
    lateinit var ivBattery: ImageView
    lateinit var ivProtected: ImageView
    lateinit var iv_protect_app_check: ImageView
    lateinit var iv_auto_start_check: ImageView

    abstract fun onViewClicked(v: View)

    /** A click on one of the dialog's buttons (the shared click routers call this). */
    fun handleClick(v: View) = onViewClicked(v)

    /** Shows the battery row as done. */
    abstract fun markBatteryChecked()
}
