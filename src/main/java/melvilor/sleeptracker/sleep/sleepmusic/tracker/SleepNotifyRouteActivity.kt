package melvilor.sleeptracker.sleep.sleepmusic.tracker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.prefs.SleepPreferences
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity

/**
 * Opened from the tracking and wake-up notifications: shows the wake-up screen once the alarm went
 * off this night, otherwise the night screen, and closes itself.
 */
class SleepNotifyRouteActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val target = if (SleepPreferences.hasSleepingHasWakeUpEvent) WakeUpActivity::class.java else SleepActivity::class.java
        val intent = Intent(this, target)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }
}
