/*
 * Shows a lazily built tip popup and, when shown, schedules a main-thread coroutine that dismisses
 * it after dismissDelay milliseconds. The job field links the two methods: showPopupWindow
 * schedules only while job is null, and dismiss cancels the job before closing.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.dialog

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.bedtime.MultiActionClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import razerdp.basepopup.BaseLazyPopupWindow
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity

class SleepPermissionTipPop(activity: SleepActivity)
    : BaseLazyPopupWindow(activity) {
    var arrowView: View? = null

    var dismissing: Boolean = false
    var dismissDelay: Long = 0
    var job: Job? = null

    var onActivityAction: ((Activity) -> Unit)? = null

    /**
     * Cancelling stops a pending auto-dismiss; job is cleared only when dismissing is true,
     * otherwise later shows schedule no new dismissal.
     */
    override fun dismiss() {
        try {
            job?.cancel(null)
            if (dismissing) {
                job = null
                dismissing = false
            }
        } catch (ignore: Exception) {
        }
        super.dismiss()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_sleep_permission_tip)
    }

    override fun onViewCreated(view: View) {
        arrowView = findViewById(R.id.ivTopArrow)
        findViewById<AppCompatTextView>(R.id.tv_learn_more).setOnClickListener(MultiActionClickListener(this, 11))
    }

    override fun showPopupWindow(target: View) {
        super.showPopupWindow(target)
        if (job != null) {
            return
        }
        // Dismiss automatically once dismissDelay has passed
        job = CoroutineScope(Dispatchers.Main).launch {
            // A dismissDelay of 0 dismisses on the next dispatch, and the delay is reset to 0
            // after every wait.
            delay(dismissDelay)
            dismissDelay = 0
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Disables automatic mirroring and removes the popup background.
     */
    init {
        setAutoMirrorEnable(false)
        setBackground(null)
    }
}
