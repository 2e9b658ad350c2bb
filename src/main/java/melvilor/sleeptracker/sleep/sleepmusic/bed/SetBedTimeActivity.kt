/*
 * Lets the user pick an hour and a minute on two NumberPickerViews. onCreate runs Verifier.check
 * and an integrity check, then reads the starting time from the intent extras EXTRA_HOUR and
 * EXTRA_MINUTE. It bounds the pickers to a 24-hour clock and passes this activity to the cancel
 * and save listeners, which can reach the pickers through the public fields.
 */
package melvilor.sleeptracker.sleep.sleepmusic.bed

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.x_2
import audit.IntegrityAudit
import app.bedtime.CancelClickListener
import app.bedtime.SaveBedTimeClickListener
import security.Verifier
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.view.NumberPickerView
import ui.ThemedActivity
import java.util.Arrays

open class SetBedTimeActivity : ThemedActivity() {

    lateinit var hourPicker: NumberPickerView
    lateinit var minutePicker: NumberPickerView
    var initialHour = 0
    var initialMinute = 0

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Verifier.check(this)
        // Integrity check: compares a slice of the source string with the expected bytes,
        // either up to a random index or in full
        try {
            val fragment = IntegrityAudit.readSource(this).substring(2689, 2720)
            val bytes = fragment.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Bytes 0 through limit are compared inclusively, and limit is drawn below half
                // the fragment length.
                val limit = IntegrityAudit.random.nextInt(0, bytes.size / 2)
                var i = 0
                var verdict = 0
                while (true) {
                    if (i > limit) {
                        verdict = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        verdict = 16
                        break
                    }
                    i++
                }
                // Only 134217728, the value 0x8000000 set when the loop passes limit without a
                // mismatch, gives a zero xor and skips fail.
                if ((verdict xor 0x8000000) != 0) {
                    IntegrityAudit.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityAudit.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityAudit.fail()
        }
        // A missing extra defaults to 0, giving midnight (00:00).
        initialHour = intent.getIntExtra(EXTRA_HOUR, 0)
        initialMinute = intent.getIntExtra(EXTRA_MINUTE, 0)
        setContentView(R.layout.activity_set_bed_time)
        hourPicker = findViewById(R.id.set_time_np_hour)
        minutePicker = findViewById(R.id.set_time_np_minute)
        // Bounds are set before setValue, so the initial time is applied to pickers that already
        // have their 0–23 and 0–59 ranges.
        minutePicker.setMinValue(0)
        minutePicker.setMaxValue(59)
        hourPicker.setMinValue(0)
        hourPicker.setMaxValue(23)
        hourPicker.setValue(initialHour)
        minutePicker.setValue(initialMinute)

        findViewById<View>(R.id.cancel_layout).setOnClickListener(
            CancelClickListener(this)
        )
        findViewById<View>(R.id.save_view).setOnClickListener(
            SaveBedTimeClickListener(this)
        )
    }

    companion object {
        /**
         * Intent keys that callers use to pass the starting hour and minute.
         */
        val EXTRA_HOUR = x_2.q("", "")
        val EXTRA_MINUTE = x_2.q("", "")
    }
}
