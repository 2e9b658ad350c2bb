package app.ui.settings

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import app.bedtime.ClickHandler
import app.ui.base.PickerBottomSheetDialog

/**
 * Picks the sleep goal: whole hours on the left wheel and no or a half hour on the right one.
 * The confirm button stores the goal (through the shared click router) and tells [confirmListener].
 */
class SleepPreferencesDialog(context: Context) : PickerBottomSheetDialog(context) {
    var confirmListener: View.OnClickListener? = null

    var hourWheel: NumberPicker? = null
    var minuteLeftWheel: NumberPicker? = null

    init {
        // Starts at 8 hours.
        val goal = 8 * 60
        val hours = NumberPicker(context).apply {
            minValue = 1
            maxValue = 12
            value = (goal / 60).coerceIn(1, 12)
        }
        val halves = NumberPicker(context).apply {
            minValue = 0
            maxValue = 1
            displayedValues = arrayOf("00", "30")
            value = if (goal % 60 >= 30) 1 else 0
        }
        hourWheel = hours
        minuteLeftWheel = halves
        val wheels = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(hours)
            addView(halves)
        }
        val confirm = Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener(ClickHandler(this@SleepPreferencesDialog, 8))
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(wheels)
            addView(confirm)
        }
        setContentView(root)
    }
}
