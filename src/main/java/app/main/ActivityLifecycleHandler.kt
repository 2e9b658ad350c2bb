/*
 * Tracks which activity is current, and which activity acts as player controller or service
 * listener, in static holders. It also hands activity create, resume and destroy events to the
 * flutterApi binary messenger under pigeon channel names. Only creation is filtered. The listed
 * special types return before holder registration, the splash check, tracking and the create
 * message, but they still become current. A PlayActivity created while firstunlockmixsound is
 * non-empty skips only tracking and the create message.
 */
package app.main

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.compose.ui.platform.x_2
import app.ads2.InterstitialAdPlugin
import bridge.CreateReplyHandler
import bridge.DestroyReplyHandler
import bridge.FlutterAppApi
import app.ads.PlayerController
import app.ads.ServiceListener
import nj.b_2
import app.prefs.SleepPreferences
import replies.ResumeReplyHandler
import settings.PrefsHelper
import tracking.ActivityTracker
import com.android.billingclient.api.ProxyBillingActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.activity.SplashActivity
import melvilor.sleeptracker.sleep.sleepmusic.dynamic.UnlockSoundsActivity
import melvilor.sleeptracker.sleep.sleepmusic.iap.PremiumActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.settime.SetTimeActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepLoadingActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepNotifyRouteActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity

/**
 * 页-生命周期
 */
class ActivityLifecycleHandler(
    /**
     * APP
     */
    private val application: Application,

    /**
     * 可监视页 - 的连接
     */
    private val flutterApi: FlutterAppApi?,
) : Application.ActivityLifecycleCallbacks {
    /**
     * 已创建-回调
     */
    private object CreatedCallback : () -> Unit {
        /**
         * Does nothing, so any reply to a create message is dropped. DestroyedCallback and
         * ResumedCallback do the same for their messages.
         */
        override fun invoke() = Unit
    }

    /**
     * 已销毁-回调
     */
    private object DestroyedCallback : () -> Unit {
        override fun invoke() = Unit
    }

    /**
     * 已恢复-回调
     */
    private object ResumedCallback : () -> Unit {
        override fun invoke() = Unit
    }

    /**
     * 当页-已创建
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.i(x_2.q("", ""), x_2.q("", "") + activity.javaClass.simpleName) // 打印页名

        // 当前页 = 页
        CurrentActivity.current = activity
        // Adding a type here removes holder registration, tracking and the Flutter create message
        // for it. This applies only on creation, not on resume or destroy.
        when (activity) {
            // 【页特例】
            is AdActivity,
            is PremiumActivity,
            is UnlockSoundsActivity,
            is MainActivity,
            is SetTimeActivity,
            is SignInHubActivity,
            is ProxyBillingActivity,
            is WakeUpActivity,
            is SleepNotifyRouteActivity,
            is SleepLoadingActivity,
                -> return
        }

        // Because of the else-if, an activity implementing both interfaces is stored only as
        // PlayerController. Destruction clears the holders by the same rule.
        if (activity is PlayerController) {
            // 记录当前播放控制器
            PlayerController.ControllerHolder.current = activity
        } else if (activity is ServiceListener) {
            // 记录当前服务监听
            ServiceListener.ListenerHolder.current = activity
        }

        // isTestMode is true only when getMode returns 0; mode 1 gives false. It is set again on
        // every SplashActivity creation.
        if (activity is SplashActivity) {
            // 启动页：按 PrefsHelper 结果设置插页广告插件
            InterstitialAdPlugin.isTestMode = PrefsHelper.getMode(application) == 0
        }

        // 播放页且列表非空时不继续
        if (activity is PlayActivity && SleepPreferences.firstunlockmixsound.size > 0) return

        // A null bundle means a fresh creation rather than a restore from saved state, so a
        // recreated activity is not tracked again.
        if (savedInstanceState == null) {
            // 首次创建时跟踪页
            ActivityTracker.track(activity, null)
        }

        // 通知 Flutter：页已创建
        if (flutterApi != null) {
            val name = activity.javaClass.simpleName
            val restored = savedInstanceState != null
            // The payload is [simple name, restored], e.g. [SplashActivity, false] on a first
            // launch.
            b_2(flutterApi.binaryMessenger, "dev.flutter.pigeon.FlutterAppApi.create", FlutterAppApi.codec)
                .a(listOf(name, restored), CreateReplyHandler(CreatedCallback, 0))
        }
    }

    /**
     * 当页-已销毁
     */
    override fun onActivityDestroyed(activity: Activity) {
        // 当前页 = 页
        if (CurrentActivity.current == activity) {
            // The slot is cleared only when it holds this very activity, so a newer activity
            // already recorded by create or resume stays current.
            CurrentActivity.current = null
        }

        // The holders are cleared by type alone, without comparing against the stored instance.
        if (activity is PlayerController) {
            // 清除当前播放控制器
            PlayerController.ControllerHolder.current = null
        } else if (activity is ServiceListener) {
            // 清除当前服务监听
            ServiceListener.ListenerHolder.current = null
        }

        // 通知 Flutter：页已销毁
        if (flutterApi != null) {
            val name = activity.javaClass.simpleName
            // Every destroyed activity is reported here, including the special types skipped on
            // creation.
            b_2(flutterApi.binaryMessenger, "dev.flutter.pigeon.FlutterAppApi.destroy", FlutterAppApi.codec)
                .a(listOf(name), DestroyReplyHandler(DestroyedCallback, 0))
        }
    }

    /**
     * 当页-已暂停... 不处理
     */
    override fun onActivityPaused(activity: Activity) {}

    /**
     * 当页-已恢复
     */
    override fun onActivityResumed(activity: Activity) {
        // 当前页 = 页
        CurrentActivity.current = activity

        // 通知 Flutter：页已恢复
        if (flutterApi != null) {
            val name = activity.javaClass.simpleName
            // Setting current on resume points it back at an activity the user returns to after
            // the one above it was destroyed. Every resumed activity is reported, with just its
            // name.
            b_2(flutterApi.binaryMessenger, "dev.flutter.pigeon.FlutterAppApi.resume", FlutterAppApi.codec)
                .a(listOf(name), ResumeReplyHandler(ResumedCallback))
        }
    }

    /**
     * 当页-已保存状态... 不处理
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * 当页-已开始... 不处理
     */
    override fun onActivityStarted(activity: Activity) {}

    /**
     * 当页-已停止... 不处理
     */
    override fun onActivityStopped(activity: Activity) {}
}
