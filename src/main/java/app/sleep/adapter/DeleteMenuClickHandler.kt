/*
 * On click, opens a DeletePopup anchored at the btnMore button inside the anchor view, wired to a
 * DeleteRecordListener for the same view and adapter.
 */
package app.sleep.adapter

import android.view.View
import android.widget.ImageView
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs.DeletePopup

class DeleteMenuClickHandler(private val anchorView: View, private val controller: SleepChartAdapter) :
Function1<ImageView, Unit> {
override fun invoke(view: ImageView) {
// The click does nothing while the adapter is in single-section mode.
if (!controller.singleSection) {
val popup = DeletePopup(anchorView.context)
val moreButton = anchorView.findViewById<ImageView>(R.id.btnMore)
popup.listener = DeleteRecordListener(anchorView, controller)
popup.showPopupWindow(moreButton)
}
}

}
