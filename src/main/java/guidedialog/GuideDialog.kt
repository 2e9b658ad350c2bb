package guidedialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TableRow
import androidx.appcompat.app.AppCompatDialog
import app.cytetro.support.PermissionDialogHelper
import melvilor.sleeptracker.sleep.sleepmusic.R

/**
 * Permission guide dialog with a protect-app row and an auto-start row. The subclass inflates the
 * layout and fills the row views; PermissionDialogHelper binds the rows and becomes the owner.
 */
abstract class GuideDialog(context: Context, themeResId: Int = 0) : AppCompatDialog(context, themeResId) {

    @JvmField
    var owner: PermissionDialogHelper? = null

    lateinit var protectRow: TableRow
    lateinit var protectIcon: ImageView
    lateinit var protectArrow: ImageView
    lateinit var autoStartRow: TableRow
    lateinit var autoStartIcon: ImageView
    lateinit var autoStartArrow: ImageView

    /** The protect (battery) permission is already granted: shows its row as checked. */
    open fun markGranted() {
        protectIcon.setImageResource(R.drawable.pg_ic_permission_checked)
        protectArrow.setImageResource(R.drawable.pg_ic_permission_protect_on)
    }

    /** A row was tapped and its guide opened: shows that row as checked shortly after. */
    open fun onRowClicked(view: View) {
        view.postDelayed({
            if (view === protectRow) {
                markGranted()
            } else if (view === autoStartRow) {
                autoStartIcon.setImageResource(R.drawable.pg_ic_permission_checked)
                autoStartArrow.setImageResource(R.drawable.pg_ic_permission_auto_on)
            }
        }, 100L)
    }
}
