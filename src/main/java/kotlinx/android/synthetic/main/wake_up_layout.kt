// Stands in for the kotlinx.android.synthetic properties of wake_up_layout.xml: plain view lookups.
package kotlinx.android.synthetic.main.wake_up_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import melvilor.sleeptracker.sleep.sleepmusic.R

/**
 * Each access is a fresh lookup, so reading one of these in a loop repeats the search. A missing
 * id throws NullPointerException.
 */
val Activity.iv_wake_animation_bg: ImageView get() = findViewById<ImageView>(R.id.iv_wake_animation_bg)!!
/**
 * Typed as a plain View, so any view class under this id passes the cast.
 */
val Activity.view_wake_up_bg: View get() = findViewById<View>(R.id.view_wake_up_bg)!!
val Activity.sleep_top_date: TextView get() = findViewById<TextView>(R.id.sleep_top_date)!!
val Activity.tv_top_date_am_pm: TextView get() = findViewById<TextView>(R.id.tv_top_date_am_pm)!!
val Activity.ll_wake_tip: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_wake_tip)!!
val Activity.tv_wake_tips: TextView get() = findViewById<TextView>(R.id.tv_wake_tips)!!
val Activity.tv_wake_tips_content: TextView get() = findViewById<TextView>(R.id.tv_wake_tips_content)!!
val Activity.ll_snoozing_tips: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_snoozing_tips)!!
val Activity.tv_next_alarm_time: TextView get() = findViewById<TextView>(R.id.tv_next_alarm_time)!!
val Activity.rl_progress_parent: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_progress_parent)!!
val Activity.sleep_awake_time: TextView get() = findViewById<TextView>(R.id.sleep_awake_time)!!
/**
 * Both buttons are typed as TextView, so a Button, which is a TextView subclass, also fits the
 * cast.
 */
val Activity.btn_wake_up: TextView get() = findViewById<TextView>(R.id.btn_wake_up)!!
val Activity.btn_snooze: TextView get() = findViewById<TextView>(R.id.btn_snooze)!!
