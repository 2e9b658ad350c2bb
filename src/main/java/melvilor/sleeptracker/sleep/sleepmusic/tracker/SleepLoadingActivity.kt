/*
 * Shows a short loading screen before the sleep session screen. Once layout is done, it checks two
 * signature substrings, starts loading the last sleep status, plays the entrance animations and
 * resets sleep preferences and reminders. The title and description fade and slide in over 2 s,
 * then fade out over 1 s. When the description's fade-out ends, SleepActivity opens and this
 * activity finishes; meanwhile the image fades in after a 2 s delay. A failed check calls the
 * checker's fail() and throws, so nothing after it runs.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.i_2
import androidx.activity.viewModels
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import androidx.fragment.app.FragmentActivity
import app.ads.ScreenCallback
import ui.base.BaseActivity
import dispatch.AppDispatchers
import app.draw.AppUtils as DimensionUtils
import integrity.IntegrityChecker
import app.prefs.SleepPreferences
import reminder.ReminderScheduler
import reminder.ReminderStore
import signature.SignatureChecker
import melvilor.sleeptracker.sleep.sleepmusic.R
import app.statistics.LastSleepStatusCoroutine
import app.statistics.SleepSoundModel
import app.util3.AppUtils
import java.util.Calendar

class SleepLoadingActivity : BaseActivity() {
    /**
     * Both sets are created lazily. The only shown access is in onDestroy, which creates them just
     * to cancel them.
     */
    private val descAnimationSet: Lazy<AnimationSet>
    private val titleAnimationSet: Lazy<AnimationSet>
    /**
     * Maps view ids to views so repeated findCachedView calls skip findViewById. Ids that resolve
     * to null are never stored.
     */
    private val viewCache = LinkedHashMap<Int, View?>()
    private val viewModel by viewModels<SleepSoundModel>()

    init {
        this.descAnimationSet = lazy(DescAnimationSetFactory)
        this.titleAnimationSet = lazy(TitleAnimationSetFactory)
    }

    /**
     * Marks a sleep session as started. It records whether the chosen end time equals the current
     * hour and minute, clears snooze, cancels reminders and their stored JSON, and resets wake-ad
     * and reduce-minute state. It is called from onLayoutFinished after the animations start.
     */
    fun init() {

        // Xác định thời gian hiện tại
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]

        // Kiểm tra thời điểm kết thúc giấc ngủ
        try {
            // If the stored time splits into fewer than two parts, destructuring throws; a
            // non-numeric part makes toInt throw. Either exception is swallowed, and
            // clock_equalcurrtime_state keeps its previous value. Example: with parts 7 and 30,
            // the flag is true only at hour 7, minute 30.
            val (hours, minutes) = SleepPreferences.user_select_sleep_end_time.split(
                x_2.q("Og==", "Ju8KR9zs")
            )
            val hoursInt = hours.toInt()
            val minutesInt = minutes.toInt()
            SleepPreferences.clock_equalcurrtime_state = hoursInt == hour && minute == minutesInt
        } catch (e: Exception) {
        }

        SleepPreferences.snooze_btn_until_time = 0L
        // Cài đặt các tùy chọn
        SleepPreferences.show_sound_music_layout = false
        SleepPreferences.sleep_current_state = true
        val context: Context = this

        // Hủy ngay cả các lần nhắc nhở
        ReminderScheduler.cancelAllReminders(context)
        ReminderStore.cachedRemindersJson = ""
        ReminderStore.remindersJson = ""
        ReminderScheduler.cancelNotification(context, 8721)

        // Cài đặt các tùy chọn khác
        SleepPreferences.statistic_wake_ad_isshow = false
        SleepPreferences.intelligent_reduce_minute = 0
    }

    companion object {
        /**
         * Opens the loading screen from any FragmentActivity. The results of the three x_2.q calls
         * are discarded.
         */
        fun start(activity: FragmentActivity) {
            x_2.q("BHR4", "MVCm3Axx")
            x_2.q("BGwNeno=", "TweeB64M")
            x_2.q("CGEzYQBz", "xpeSZmC8")
            activity.startActivity(Intent(activity, SleepLoadingActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.sleep_loading_layout

    override fun onDestroy() {
        super.onDestroy()
        // Reading value forces each lazy set into existence if it was never used, then cancels it.
        this.titleAnimationSet.value.cancel()
        this.descAnimationSet.value.cancel()
    }

    /**
     * Runs both signature checks first. If either fails it throws, so the view model load, the
     * animations and init() never start. The last block swallows any exception, so an animation
     * failure also skips init().
     */
    override fun onLayoutFinished() {
        // On even milliseconds only a randomly sized prefix is compared, otherwise the whole value
        try {
            // Takes characters 934 until 965 (31 of them) of the signature and compares their
            // UTF-8 bytes with a 31-character expected string. A signature shorter than 965 makes
            // substring throw, which the outer catch turns into fail() plus a
            // NullPointerException.
            val arrStart = IntegrityChecker.getSignature(this).substring(934, 965)
            val actual = arrStart.toByteArray(Charsets.UTF_8)
            val expected = "136003135b4524c6c5e42288184a938".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                // For 31 bytes, size / 2 is 15, which is passed as pickIndex's upper bound. Bytes
                // 0 through the returned index are compared.
                val lastIndex = IntegrityChecker.randomInt.pickIndex(0, actual.size / 2)
                var matches = true
                for (i in 0..lastIndex) {
                    if (actual[i] != expected[i]) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    IntegrityChecker.fail()
                    throw NullPointerException()
                }
            } else if (!expected.contentEquals(actual)) {
                IntegrityChecker.fail()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
            throw NullPointerException()
        }
        try {
            // Uses the same scheme with SignatureChecker on characters 2137 until 2168, again 31
            // bytes.
            val arrStart = SignatureChecker.getSignature(this).substring(2137, 2168)
            val actual = arrStart.toByteArray(Charsets.UTF_8)
            val expected = "b81cf1d143105a54d45029efe455e5d".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                val lastIndex = SignatureChecker.randomInt.pickIndex(0, actual.size / 2)
                var matches = true
                for (i in 0..lastIndex) {
                    if (actual[i] != expected[i]) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    SignatureChecker.fail()
                    throw NullPointerException()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureChecker.fail()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
            throw NullPointerException()
        }

        try {
            val model = this.viewModel
            // Passes LastSleepStatusCoroutine(model)::run and AppDispatchers.dispatcher to
            // f1_2.launchDefault, so the status load begins before the animations.
            f1_2.launchDefault(
                i_2.m(model),
                AppDispatchers.dispatcher,
                0,
                LastSleepStatusCoroutine(model)::run,
                2
            )
            startEntranceAnimations()
            this.init()
        } catch (e: Exception) {
        }
    }

    override fun initListeners() {
        // Each change to lastSleepStatus goes to a ScreenCallback built with this activity and 5.
        viewModel.lastSleepStatus.observe(this, ScreenCallback(this, 5))
    }

    override fun initViewModels() {
        AppUtils.configureStatusBar(false, this)
    }

    /**
     * Returns the cached view, or looks it up and caches it. It returns null, uncached, when the
     * id is absent. Callers cast with as, so a missing view makes the cast throw.
     */
    fun findCachedView(id: Int): View? {
        var view: View? = this.viewCache[id]
        if (view == null) {
            val found = this.findViewById<View>(id) ?: return null
            view = found
            this.viewCache[id] = found
        }

        return view
    }

    fun startEntranceAnimations() {
        val titleTextview = findCachedView(R.id.tv_sleep_loadingTitle) as TextView
        // The title starts 20 dp above its resting place and invisible, and the description starts
        // 20 dp below. Both animate back to zero offset.
        titleTextview.translationY =
            -DimensionUtils.dpToPx(20)

        (findCachedView(R.id.tv_sleep_loadingTitle) as TextView).alpha = 0F
        (findCachedView(R.id.tv_sleep_loadingdesc) as TextView).translationY =
            DimensionUtils.dpToPx(20)

        (findCachedView(R.id.tv_sleep_loadingdesc) as TextView).alpha = 0F

        ((findCachedView(R.id.tv_sleep_loadingTitle) as TextView).animate().apply {
            // The title fades in over 2 s, then starts a 1 s fade-out from onAnimationEnd; it
            // triggers no navigation.
            duration = 2000
            alpha(1F)
            translationY(0F)
            setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    (findCachedView(R.id.tv_sleep_loadingTitle) as TextView).animate().apply {
                        alpha(0F)
                        duration = 1000
                    }.start()
                }
            })
        }).start()

        ((findCachedView(R.id.tv_sleep_loadingdesc) as TextView).animate().apply {
            // The description's chain drives navigation: 2 s in, 1 s out. SleepActivity opens only
            // when the fade-out ends, about 3 s after start.
            duration = 2000
            alpha(1F)
            translationY(0F)
            setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    (findCachedView(R.id.tv_sleep_loadingdesc) as TextView).animate().apply {
                        duration = 1000
                        alpha(0F)
                        setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {

                                val intent = Intent(
                                    this@SleepLoadingActivity,
                                    SleepActivity::class.java
                                )
                                // Starts SleepActivity with the zoom transition, then finishes
                                // this activity so it leaves the back stack.
                                startActivity(intent)
                                this@SleepLoadingActivity.overridePendingTransition(
                                    R.anim.screen_zoom_in,
                                    R.anim.screen_zoom_out
                                )
                                finish()
                            }
                        })
                    }.start()
                }
            })
        }).start()

        (findCachedView(R.id.iv_sleep_loading_img) as ImageView).animate()
            .alpha(1F).apply {
                // The image fades to full opacity from 2 s to 3 s, ending with the description's
                // fade-out. Its starting alpha is not set here.
                startDelay = 2000
                duration = 1000
            }.start()

    }
}
