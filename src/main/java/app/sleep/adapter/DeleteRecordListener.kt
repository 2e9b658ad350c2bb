/*
 * Handles the delete action from DeletePopup by showing a yes/no ConfirmDialog anchored to the
 * view's context. Only confirming starts deletion; cancelling does nothing.
 */
package app.sleep.adapter

import android.view.View
import androidx.compose.ui.platform.f1_2
import app.statistics.DeleteSourceCoroutine
import confirm.ConfirmDialog
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs.DeletePopup

class DeleteRecordListener(view: View, adapter: SleepChartAdapter) :
    DeletePopup.DeleteListener {
    val anchorView: View = view
    val adapter: SleepChartAdapter = adapter

    override fun onDelete() {
        val dialog = ConfirmDialog.create(
            anchorView.context,
            anchorView.context.getString(R.string.delete_history_record_content),
            anchorView.context.getString(R.string.btn_no),
            anchorView.context.getString(R.string.btn_yes),
            object : ConfirmDialog.ConfirmCallback {
                override fun onConfirm() {
                    // The adapter's selectedSource, sleepSources, sleepSourcesCopy and viewModel
                    // are read when the user confirms, not when the dialog is built, so changes
                    // made while it is open are used. These are passed with the context to
                    // DeleteSourceCoroutine, together with Dispatchers.IO.
                    f1_2.launchDefault(
                        androidx.activity.i_2.m(adapter.viewModel),
                        kotlinx.coroutines.Dispatchers.IO,
                        0,
                        DeleteSourceCoroutine(
                            adapter.selectedSource,adapter.sleepSources,true,
                            adapter.viewModel,adapter.sleepSourcesCopy,anchorView.context,null),
                        2
                    )

                }

                override fun onCancel() {}
            }
        )
        dialog.show()
    }
}
