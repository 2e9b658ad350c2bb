/*
 * Bottom-sheet picker that shows a vertical list of ringtones. The constructor inflates the layout
 * and calls the overridden setContentView. That method wires cancel and save to dismiss and
 * creates the RingtoneAdapter, whose row taps are forwarded to onRingtoneSelected.
 */
package app.alarm.dialog

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.FilterKey
import app.ui.base.PickerBottomSheetDialog
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.view.DownLoadState

class RingtoneDialog(alarmActivity: AlarmSettingActivity) : PickerBottomSheetDialog(alarmActivity) {
    var ringtoneAdapter: RingtoneAdapter? = null
    /**
     * Declared above the init block so it is already set when setContentView reads it to build the
     * adapter and layout manager.
     */
    val activity: Activity = alarmActivity
    var onCancel: (() -> Unit)? = null
    var onRingtoneSelected: ((DownLoadState, FilterKey) -> Unit)? = null

    init {
        val dialogView = layoutInflater.inflate(R.layout.dialog_choose_ringtone, null)
        // Dragging is disabled, so swipes on the list do not move the sheet.
        behavior.isDraggable = false
        setContentView(dialogView)
    }

    override fun setContentView(dialogView: View) {
        super.setContentView(dialogView)

        // cancel button
        val cancelView = dialogView.findViewById<View>(R.id.tv_cancel)!!
        cancelView.setOnClickListener {
            dismiss()
        }

        val saveView = dialogView.findViewById<View>(R.id.tv_save)!!
        saveView.setOnClickListener {
            // Save only dismisses; this listener stores no selection, so anything persisted has to
            // happen in the onRingtoneSelected callback.
            dismiss()
        }

        val recycler = dialogView.findViewById<RecyclerView>(R.id.rv_ringtone_list)!!
        // Wrapping the property instead of passing it directly defers the lookup until a tap, so a
        // callback assigned after construction is still used.
        val selectionCallback: (DownLoadState, FilterKey) -> Unit = { currentState, option ->
            onRingtoneSelected?.invoke(currentState, option)
        }
        ringtoneAdapter = RingtoneAdapter(activity, selectionCallback)
        recycler.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recycler.adapter = ringtoneAdapter
    }
}
