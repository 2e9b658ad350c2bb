/*
 * A dialog with two number pickers; the caller sets hour, minute and onTimeSet before the view is
 * created, because onCreateView reads them to fill the pickers.
 */
package app.bedtime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.view.NumberPickerView

/**
 * Picks the bedtime reminder's hour and minute. Cancel closes it; save hands the picked time to
 * [onTimeSet] and closes it.
 */
class BedTimeDialogFragment : DialogFragment() {
    var hour = 0
    var minute = 0
    var onTimeSet: ((Int, Int) -> Unit)? = null

    lateinit var hourPicker: NumberPickerView
    lateinit var minutePicker: NumberPickerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activity_set_bed_time, container, false)
        hourPicker = view.findViewById<NumberPickerView>(R.id.set_time_np_hour)!!
        minutePicker = view.findViewById<NumberPickerView>(R.id.set_time_np_minute)!!
        // The ranges, 0 to 59 and 0 to 23, go in before the stored hour and minute are applied, so
        // the pickers are bounded when the values land.
        minutePicker.setMinValue(0)
        minutePicker.setMaxValue(59)
        hourPicker.setMinValue(0)
        hourPicker.setMaxValue(23)
        hourPicker.setValue(hour)
        minutePicker.setValue(minute)
        // Both clicks are handed to router objects that hold this dialog and kind 0, and those
        // objects decide what each button calls.
        view.findViewById<View>(R.id.cancel_layout)!!.setOnClickListener(ClickRouter(this, 0))
        view.findViewById<View>(R.id.save_view)!!.setOnClickListener(ClickRouterSecondary(this, 0))
        return view
    }

    /**
     * Stores the time before the callback runs, so a recreated view starts from it; with no
     * callback set, only the fields change.
     */
    fun onTimeSelected(hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
        onTimeSet?.invoke(hour, minute)
    }

    /**
     * With allowStateLoss, dismissAllowingStateLoss is used, which does not throw once the host's
     * state has been saved; otherwise dismiss is used.
     */
    fun dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
