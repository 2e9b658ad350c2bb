/*
 * Routes one click to one of thirteen screen actions chosen by actionId, casting target to the
 * activity, fragment or dialog that action expects. The listener keeps no state beyond its two
 * constructor values. Each branch reads and writes state on the target or on shared objects such
 * as AdManager, FallbackAdSource and SleepPreferences. Ids 0 to 11 are matched one by one, and any
 * other id falls to the ConfirmDialog cancel branch. Each id must be paired with a target of the
 * matching class, or the cast throws ClassCastException when the view is clicked.
 */
package app.bedtime

import app.ads2.AdManager
import app.ads2.DefaultAdSource
import app.ads2.FallbackAdSource
import adconfig.AdErrorReporter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.x_2
import com.cytevex.widget.calendarview.CalendarView
import com.cytevex.widget.calendarview.e_2
import confirm.ConfirmDialog
import consent.ConsentChecker
import app.date.DateUtils
import app.dialog.ChargingFloatDialog
import app.dialog.QuitTrackingDialog
import app.model2.IntPair as AppEvent
import app.history.TrackerFragment
import logging.Logger
import `in`.RenameMixSoundDialog
import network.NetworkUtils
import app.ui.dialog.PermissionDialog
import app.prefs.PrefsStore
import app.prefs.SleepPreferences
import ads.RewardedAdContentCallback as RewardedContentCallback
import ads.RewardedLoadCallback
import settings.SettingFragment
import toast.ToastUtils
import tracking.TrackerUtils
import unlock.UnlockAdCallback
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.dynamic.UnlockSoundsActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.settime.SetTimeActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.GeneralSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.SleepSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.brivelin.BriveLinActivity
import melvilor.sleeptracker.sleep.sleepmusic.view.NumberPickerView
import org.greenrobot.eventbus.EventBus

/**
 * The object passed as target must be both a View.OnCreateContextMenuListener and the concrete
 * class that its actionId branch casts to.
 */
class ClickRouter(val target: View.OnCreateContextMenuListener, val actionId: Int) : View.OnClickListener {

    /**
     * No branch reads the clicked view v; the result depends only on actionId and target.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val fragment = target as BedTimeDialogFragment
                // Both flags are false, the same call that ClickRouterAlt and ClickRouterSecondary
                // make for id 0.
                fragment.dismissInternal(false, false)
            }

            // Rewarded unlock flow. The spinner replaces the watch label and icon, and then one of
            // three things happens: no network is reported, an already cached rewarded ad is
            // shown, or a new load is started.
            1 -> {
                val activity = target as UnlockSoundsActivity
                Logger.tag(UnlockSoundsActivity.TAG)
                Logger.debug(x_2.q("", ""))
                (activity.findCachedView(R.id.pb_loading) as ProgressBar).visibility = View.VISIBLE
                (activity.findCachedView(R.id.tv_watch) as TextView).visibility = View.INVISIBLE
                (activity.findCachedView(R.id.iv_icon_watch) as AppCompatImageView).visibility = View.INVISIBLE
                val connected = NetworkUtils.isAvailable(activity)
                Logger.debug(x_2.q("", "") + connected)
                // When offline, hideLoading restores the watch button and a toast is shown, and
                // nothing is registered with AdManager.
                if (!connected) {
                    activity.hideLoading()
                    val message = activity.getString(R.string.network_try_again)
                    ToastUtils.showText(activity, message, 0)
                } else {
                    // The UnlockAdCallback is installed on the manager first, so the onDismissed
                    // call below reaches this activity. rewarded is cleared before every attempt.
                    AdManager.factory.getInstance(activity).listener = UnlockAdCallback(activity)
                    val manager = AdManager.factory.getInstance(activity)
                    manager.rewarded = false
                    val context = manager.activity
                    // Connectivity is checked again, this time against the manager's own activity.
                    // If that check fails, the callback just installed gets onDismissed.
                    if (!NetworkUtils.isAvailable(context)) {
                        ToastUtils.showRes(context, R.string.network_try_again)
                        val callback = manager.listener
                        if (callback != null) {
                            callback.onDismissed()
                        }
                    } else {
                        // FallbackAdSource holds the cached rewardedAd and the isLoading flag, and
                        // both outlive this click. Whichever path follows, including a skipped or
                        // failed load, message 1001 is posted to manager.handler 40000 ms (40 s)
                        // later.
                        val source = FallbackAdSource
                        if (source.rewardedAd != null) {
                            manager.showAd()
                        } else {
                            DefaultAdSource.eventListener = null
                            // A load is requested only when ConsentChecker allows ad requests and
                            // PrefsStore does not ask to skip. Otherwise source.listener gets
                            // onAdFailedToLoad with the ad format and a suffix string appended.
                            if (ConsentChecker.canRequestAds(context) && !PrefsStore.shouldSkipAdLoad()) {
                                // Start a new load only when none is running and no ad is cached
                                if (!source.isLoading && source.rewardedAd == null) {
                                    val applicationContext = context.applicationContext
                                    val builder = na.f_2.a_2()
                                    val contentCallback = RewardedContentCallback(applicationContext)
                                    // Both callbacks and the load call receive the application
                                    // context, not the activity.
                                    val loadCallback = RewardedLoadCallback(applicationContext, contentCallback)
                                    // loading turns true only if load returns without throwing.
                                    // Because it is written to source.isLoading after the try, a
                                    // throwing load leaves isLoading false, and a later click may
                                    // try again.
                                    var loading = false
                                    try {
                                        fb.c_2.load(
                                            applicationContext,
                                            source.getAdUnitId(applicationContext),
                                            na.f_2(builder),
                                            loadCallback
                                        )
                                        loading = true
                                    } catch (e: Exception) {
                                        // If the load call throws any Exception, the source
                                        // listener is told the message and the stack trace is
                                        // printed. AdErrorReporter.onException is then invoked
                                        // with the context and the exception, if it is set.
                                        val listener = source.listener
                                        if (listener != null) {
                                            listener.onAdFailedToLoad(e.message)
                                        }
                                        e.printStackTrace()
                                        @Suppress("UNCHECKED_CAST")
                                        val reporter = AdErrorReporter.onException as ((Context, Throwable) -> Unit)?
                                        if (reporter != null) {
                                            reporter.invoke(applicationContext, e)
                                        }
                                    }
                                    source.isLoading = loading
                                }
                            } else {
                                // The failure message is built by concatenation, so a null format
                                // string would appear as the text "null".
                                val listener = source.listener
                                if (listener != null) {
                                    listener.onAdFailedToLoad(source.getAdFormat() + x_2.q("", ""))
                                }
                            }
                        }
                        // Stop waiting for the ad after the timeout
                        manager.handler.sendEmptyMessageDelayed(1001, 40000L)
                    }
                }
            }

            2 -> {
                // The dialog is dismissed first, and then the listener's onCancelled runs if a
                // listener is set.
                val fragment = target as RenameMixSoundDialog
                fragment.dismiss()
                val listener = fragment.listener
                if (listener != null) {
                    listener.onCancelled()
                }
            }

            3 -> {
                val activity = target as SetTimeActivity
                activity.finish()
            }

            4 -> {
                val fragment = target as SettingFragment
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // clearPendingFlag runs only after startActivity has returned.
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, GeneralSettingActivity::class.java))
                SettingFragment.clearPendingFlag()
            }

            5 -> {
                val activity = target as SleepSettingActivity
                val intent = Intent(activity, AlarmSettingActivity::class.java)
                // Passes 1 under the extra key. ClickRouterSecondary id 3 opens the same screen
                // with 2.
                intent.putExtra(x_2.q("", ""), 1)
                activity.startActivity(intent)
            }

            6 -> {
                val activity = target as AlarmSettingActivity
                // The two picker contents are joined with a colon: contents "7" and "30" give
                // "7:30". No padding is added here.
                val hour = (activity.findViewById<View>(R.id.set_time_np_hour) as NumberPickerView).contentByCurrValue
                val minute = (activity.findViewById<View>(R.id.set_time_np_minute) as NumberPickerView).contentByCurrValue
                SleepPreferences.user_select_sleep_end_time = "$hour:$minute"
                // Saving also switches the alarm state on and copies the wake sound name, vibrate
                // mode and wake volume into SleepPreferences.
                SleepPreferences.user_alarm_clock_state = true
                SleepPreferences.wake_up_mp3_name = notification.NotificationUtils.notificationChannelName
                SleepPreferences.user_select_clock_vibrate_state = activity.vibrateMode
                SleepPreferences.seekbar_wake_volume_value = activity.wakeVolume
                val intent = Intent()
                intent.putExtra(x_2.q("", ""), x_2.q("", ""))
                // setResult has to come before finish for the caller to receive RESULT_OK and the
                // extra. AppEvent(104, 0) is posted to the default EventBus before the screen
                // closes.
                activity.setResult(Activity.RESULT_OK, intent)
                EventBus.getDefault().post(AppEvent(104, 0))
                activity.finish()
            }

            7 -> {
                val dialog = target as PermissionDialog
                // The callback runs before dismiss. A null callback only dismisses the dialog.
                val callback = dialog.callback
                if (callback != null) {
                    callback.invoke()
                }
                dialog.dismiss()
            }

            8 -> {
                val activity = target as SleepActivity
                // The pending hideDarkenTask is removed from mainHandler, so it cannot fire after
                // BriveLinActivity is launched.
                activity.mainHandler.removeCallbacks(activity.hideDarkenTask)
                activity.startActivity(Intent(activity, BriveLinActivity::class.java))
            }

            9 -> {
                val dialog = target as ChargingFloatDialog
                // Closing is delegated to ChargingFloatDialog.dismissAndNotify. ClickRouterAlt and
                // ClickRouterSecondary use dismissOnly and disableAndDismiss instead.
                ChargingFloatDialog.dismissAndNotify(dialog)
            }

            10 -> {
                val dialog = target as QuitTrackingDialog
                dialog.dismiss()
            }

            11 -> {
                val fragment = target as TrackerFragment
                // With a null or empty list, the calendar is left as it is, but viewBackToToday is
                // still hidden at the end.
                val records = fragment.journalViewModel.dataList.value
                if (records != null && records.size > 0) {
                    // Jump the calendar to the day of the latest record
                    val time = TrackerUtils.getStartTime(records[records.size - 1])
                    val day = e_2()
                    day.n = DateUtils.getYear(time)
                    day.o = DateUtils.getMonth(time)
                    day.p = DateUtils.getDay(time)
                    // isVisibleDone picks calendarView, and otherwise calendarViewMonth. The same
                    // two calls with the same date go to whichever calendar is picked.
                    if (fragment.isVisibleDone) {
                        (fragment.findCachedViewById(R.id.calendarView) as CalendarView).b(day.n, day.o, day.p, false)
                        (fragment.findCachedViewById(R.id.calendarView) as CalendarView).onCalendarSelectListener.a(day, true)
                    } else {
                        (fragment.findCachedViewById(R.id.calendarViewMonth) as CalendarView).b(day.n, day.o, day.p, false)
                        (fragment.findCachedViewById(R.id.calendarViewMonth) as CalendarView).onCalendarSelectListener.a(day, true)
                    }
                }
                (fragment.findCachedViewById(R.id.viewBackToToday) as LinearLayout).visibility = View.GONE
            }

            else -> {
                // Any id outside 0 to 11 lands here: onCancel runs if a callback is set, and then
                // the dialog is dismissed.
                val dialog = target as ConfirmDialog
                val callback = dialog.callback
                if (callback != null) {
                    callback.onCancel()
                }
                dialog.dismiss()
            }
        }
    }
}
