// Stands in for the kotlinx.android.synthetic properties of activity_alarm_setting.xml: plain view lookups.
package kotlinx.android.synthetic.main.activity_alarm_setting

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.view.NumberPickerView

/**
 * Each getter calls findViewById again on every access. The !! throws NullPointerException when
 * the current content view lacks the id, for example before setContentView.
 */
val Activity.iv_close: ImageView get() = findViewById<ImageView>(R.id.iv_close)!!
val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
/**
 * The layout must use SwitchCompat under this id; a platform Switch fails the cast with
 * ClassCastException.
 */
val Activity.switch_alarm: SwitchCompat get() = findViewById<SwitchCompat>(R.id.switch_alarm)!!
/**
 * Typed as the app's NumberPickerView, so the view under this id must be that class or the access
 * throws ClassCastException.
 */
val Activity.set_time_np_hour: NumberPickerView get() = findViewById<NumberPickerView>(R.id.set_time_np_hour)!!
val Activity.set_time_np_minute: NumberPickerView get() = findViewById<NumberPickerView>(R.id.set_time_np_minute)!!
val Activity.ll_bottom_container: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_bottom_container)!!
val Activity.cl_ringtone_container: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.cl_ringtone_container)!!
val Activity.tv_ringtone_content: TextView get() = findViewById<TextView>(R.id.tv_ringtone_content)!!
val Activity.rl_sb_container: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_sb_container)!!
/**
 * Needs an AppCompatSeekBar in the layout; a plain SeekBar under this id fails the cast on access.
 */
val Activity.seekbar_wake_volume: AppCompatSeekBar get() = findViewById<AppCompatSeekBar>(R.id.seekbar_wake_volume)!!
val Activity.switch_vibration: SwitchCompat get() = findViewById<SwitchCompat>(R.id.switch_vibration)!!
val Activity.cl_snooze_container: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.cl_snooze_container)!!
val Activity.tv_snooze_content: TextView get() = findViewById<TextView>(R.id.tv_snooze_content)!!
val Activity.btnSave: TextView get() = findViewById<TextView>(R.id.btnSave)!!
