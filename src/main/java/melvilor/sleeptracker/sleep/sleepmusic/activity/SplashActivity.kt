/*
 * Runs the launch screen: it checks free storage and a native decoder, requests ad consent, starts
 * the sound service, loads saved ad selections, plays the intro animations, looks up an unfinished
 * sleep record and initializes ads. After that it waits for calls through PlayerController.
 * waitResumeToNextPage holds until the activity is resumed and then sends a boolean over a Flutter
 * pigeon channel. goNextPage picks the guide or the main screen and finishes this activity. On
 * some Android 11–12 devices, the flags windowFocused, resumeReady and isSpecialPhone must all be
 * true before the channel message goes out, and it is sent only after a short delay.
 */
package melvilor.sleeptracker.sleep.sleepmusic.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.x_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withResumed
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.consent_sdk.zzd
import app.ads.AdManager
import bridge.FlutterAppApi
import app.ads.PlayerController
import app.ads.ReplyHandler
import dev.bravavia.decode.Decoder
import app.ads2.InterstitialAdPlugin
import app.ui.base.ServiceBoundActivity
import java.util.Arrays
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util2.MemoryLowClickListener
import app.util2.Prefs
import app.util3.AppUtils
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSleepDataDao
import melvilor.sleeptracker.sleep.sleepmusic.guide.GuideLanguageActivity
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService
import app.debug.compose.DebugKeys
import sleep.score.SleepRecordManager
import app.draw.AppUtils2
import app.cytetro.api.CommonUtils
import app.prefs.PrefsStore
import app.prefs.SleepPreferences
import app.statistics.SplashViewModel
import app.statistics.InitSleepDataCoroutine
import app.splash.NoOpUnitLambda
import app.splash.GdprFormCallback
import app.splash.SplashInitDataCoroutine
import torvanix.CancelClickListener
import torvanix.TorvaNixListener
import app.cytetro.PermissionCheckTask
import app.cytetro.PermissionGuideManager
import app.ads.AdConfig
import gm.AdAccess
import sn.SoundSettings
import m8.PermissionUtils
import app.ui.LocaleUtils
import crash.ErrorReporter
import logging.Logger
import melvilor.catalog.LogTagBuilder
import ri.ConsentManager
import ri.ConsentInfoUpdateListener
import ri.ConsentInfoFailureListener
import ce.ConsentParams
import sh.ActivityInitializer
import security.SignatureChecker
import y5.PlayerInitializer
import bn.FeatureSwitch
import notification.StartupHelper
import common.AppContextHolder
import wl.DaoQueryBuilder
import entity.UserSleepData
import qi.AdsInitializer
import bh.AdInitListener
import nj.MessageChannel

/**
 * Launch activity that also acts as the PlayerController, which moves on to the next screen and
 * waits for the resume before doing so.
 */
class SplashActivity : ServiceBoundActivity(), PlayerController {
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Pending delayed notification for special devices; it is replaced on each attempt so only one
     * is ever waiting.
     */
    var specialPhoneJob: Job? = null
    var waitResumeJob: Job? = null
    /**
     * Lets waitResumeToNextPage run only once; initData resets it.
     */
    var isWaitingResume = false
    var hasSleepData = false
    var windowFocused = false
    /**
     * Set when the activity reaches RESUMED inside waitResumeToNextPage, and cleared again by
     * notifyResumeToNextPage, so each resume triggers at most one channel message.
     */
    var resumeReady = false
    /**
     * Set in initView for the listed manufacturers on SDK 30–32 when the user is not VIP; those
     * devices also need window focus before moving on.
     */
    var isSpecialPhone = false
    /**
     * Caches views by id so repeated lookups skip findViewById.
     */
    val viewCache = LinkedHashMap<Int, View>()
    val logTag = x_2.q("", "")
    var nextPageDelay: Long = 5000L

    /**
     * If the view is missing, the non-local return yields null before getOrPut stores anything, so
     * a later call looks the view up again.
     */
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { findViewById<View?>(id) ?: return null }

    /**
     * Clears resumeReady first, even when adLoader is null and no message is sent, so
     * specialPhoneToNextPage cannot send twice for the same resume. The reply callback does
     * nothing.
     */
    fun notifyResumeToNextPage(isResumed: Boolean) {
        resumeReady = false
        val api = AdManager.adLoader
        if (api != null) {
            val callback = {}
            val codec = FlutterAppApi.codec
            MessageChannel<Any?>(api.binaryMessenger, "dev.flutter.pigeon.FlutterAppApi.splashResumeToNextPage", codec)
                .send(listOf(isResumed), ReplyHandler(callback))
        }
    }

    /**
     * When AdAccess.check fails, it posts a callback to the main looper after 2000 ms and returns
     * without navigating.
     */
    override fun goNextPage() {
        val canContinue: Boolean
        if (!AdAccess.check(this)) {
            nextPageDelay = 2000L
            Handler(Looper.getMainLooper()).postDelayed(androidx.activity.b_2(this, 2), nextPageDelay)
            canContinue = false
        } else {
            canContinue = true
        }
        if (canContinue) {
            // Non-VIP users see the guide when shouldShowGuide allows it, otherwise the main
            // screen with a custom transition; VIP users go straight to the main screen.
            if (!SoundSettings.isVip()) {
                if (shouldShowGuide()) {
                    startActivity(Intent(this, GuideLanguageActivity::class.java))
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                    overridePendingTransition(R.anim.jump_entery_activity, R.anim.jump_exity_alpha_activity)
                }
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
            (findCachedViewById(R.id.loading_progress) as LottieAnimationView).cancelAnimation()
            InterstitialAdPlugin.instance.onActivityFinish(this)
            finish()
        }
    }

    override fun onServiceDisconnected() {}

    /**
     * Cancels any earlier job. withResumed runs its block at once if the activity is already
     * resumed, otherwise it suspends until RESUMED. Ordinary devices notify with true; special
     * devices go through specialPhoneToNextPage, which also needs focus.
     */
    override fun waitResumeToNextPage() {
        if (isWaitingResume) return
        isWaitingResume = true
        waitResumeJob?.cancel()
        waitResumeJob = lifecycleScope.launch {
            lifecycle.withResumed {
                resumeReady = true
                if (isSpecialPhone) {
                    specialPhoneToNextPage()
                } else {
                    notifyResumeToNextPage(true)
                }
            }
        }
    }

    /**
     * Returns false whenever overlay permission is missing. With the permission, it returns true
     * unless the user is VIP and showGuideForVip is false; for example, VIP plus showGuideForVip
     * false gives false.
     */
    override fun shouldShowGuide(): Boolean {
        if (PermissionUtils.canDrawOverlays(this)) {
            if (SoundSettings.isVip() && !PrefsStore.showGuideForVip) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Applies status bar styling as a side effect each time the layout id is requested.
     */
    override fun getLayoutId(): Int {
        AppUtils.applyStatusBar(false, this)
        return R.layout.activity_splash
    }

    /**
     * Back is ignored, so the user cannot leave the splash by pressing back.
     */
    override fun onBackPressed() {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val countryCode = LocaleUtils.getCountryCode(this)
        ErrorReporter.getInstance().report(x_2.q("", "") + countryCode)
        Logger.d(LogTagBuilder.build(Logger, logTag).append(x_2.q("", "")).append(countryCode).toString())

        val consentManager = ConsentManager.getInstance()
        val gdprCallback = GdprFormCallback(this)
        val appContext = applicationContext
        // The callback is attached before the request so both listeners can report to it. Any
        // setup error is passed to onFormLoadFailed, so the consent flow still ends with a result.
        consentManager.callback = gdprCallback
        try {
            ErrorReporter.getInstance().report(x_2.q("", ""))
            val paramsBuilder = ConsentParams.Builder()
            paramsBuilder.tagForUnderAgeOfConsent = false
            val consentInformation = zzd.zza(appContext).zzb()
            consentManager.consentInformation = consentInformation
            consentInformation.requestConsentInfoUpdate(
                this,
                ConsentParams(paramsBuilder),
                ConsentInfoUpdateListener(consentManager, appContext, gdprCallback),
                ConsentInfoFailureListener(appContext, gdprCallback)
            )
        } catch (e: Throwable) {
            ErrorReporter.getInstance().reportException(e)
            gdprCallback.onFormLoadFailed(x_2.q("", "") + e.message)
        }
        ActivityInitializer.init(this)

        // Compares a slice of the app signature with the expected value, on odd milliseconds in full,
        // otherwise only a random-length prefix of it
        try {
            // Any exception here, such as substring throwing on a signature shorter than 1895
            // characters, is caught below and counted as a failure.
            val signature = SignatureChecker.getSignature(this).substring(1864, 1895)
            val bytes = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                // nextInt's upper bound is exclusive, but the loop is inclusive. For 31 bytes, end
                // is 0–14, so 1 to 15 bytes are compared.
                val end = SignatureChecker.random.nextInt(0, bytes.size / 2)
                var matched = true
                var index = 0
                while (index <= end) {
                    if (bytes[index] != expected[index]) {
                        matched = false
                        break
                    }
                    index++
                }
                if (!matched) {
                    SignatureChecker.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }

        val permissionGuideManager = PermissionGuideManager.getInstance()
        // The permission check is handed to the manager's executor instead of running inline in
        // onCreate.
        permissionGuideManager.executor.execute(PermissionCheckTask(permissionGuideManager, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared PlayerController reference so the destroyed activity is not held.
        PlayerController.current = null
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        windowFocused = hasFocus
        // Focus is one of the three conditions for special devices, so every focus change retries
        // the move.
        specialPhoneToNextPage()
    }

    override fun initData() {
        var freeSpaceMb: Float
        try {
            // Converts bytes to MB: 52,428,800 available bytes give 50 MB. If reading fails, the
            // value becomes 0, which counts as low storage.
            val availableBytes = StatFs(Environment.getDataDirectory().path).availableBytes
            val unit = 1024f
            freeSpaceMb = availableBytes / unit / unit
        } catch (e: Exception) {
            e.printStackTrace()
            freeSpaceMb = 0f
        } catch (e: Error) {
            e.printStackTrace()
            freeSpaceMb = 0f
        }
        // Below 10 MB, all initialization is skipped. At exactly 10 MB, initialization continues
        // here, but initView still shows the low-memory dialog because it requires more than 10.
        if (freeSpaceMb < 10f) return
        // Re-arms waitResumeToNextPage for this start.
        isWaitingResume = false
        try {
            // Player setup failures are only logged, so the splash continues without it.
            PlayerInitializer.prepare()
            PlayerInitializer.init(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DebugKeys.adDebugEnabled = Prefs.getInstance(this).getBoolean(DebugKeys.keyFirst, false)
        FeatureSwitch.enabled = Prefs.getInstance(this).getBoolean(FeatureSwitch.key, false)
        StartupHelper.init(this)
        // AppUtils2 is created and initialized only once per process.
        if (AppUtils2.instance == null) {
            AppUtils2.instance = AppUtils2()
            AppUtils2.init(this)
        }
        try {
            // Starting the service can throw in some platform states; the error is logged and
            // startup goes on.
            startService(Intent(this, SoundService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The remaining data initialization runs on the IO dispatcher, tied to this activity's
        // lifecycle.
        lifecycleScope.launch(Dispatchers.IO, block = SplashInitDataCoroutine(null))
    }

    override fun initView() {
        val storeLink = x_2.q("", "")
        val decoderReady: Boolean
        // Without the decoder, it logs an event and shows a non-cancelable dialog whose OK button
        // gets the string built at the start of initView; nothing else in initView runs.
        if (Decoder.loaded) {
            decoderReady = true
        } else {
            f1_2.logEvent(applicationContext, "load zoe error", packageName)
            AlertDialog.Builder(this)
                .setMessage(R.string.reinstall_tip)
                .setPositiveButton(R.string.action_ok, TorvaNixListener(this, storeLink))
                .setNegativeButton(R.string.action_cancel, CancelClickListener())
                .setCancelable(false)
                .create()
                .show()
            decoderReady = false
        }
        if (!decoderReady) return

        var freeSpaceMb: Float
        try {
            val dataDirectory = Environment.getDataDirectory()
            val availableBytes = StatFs(dataDirectory.path).availableBytes
            val unit = 1024f
            freeSpaceMb = availableBytes / unit / unit
        } catch (e: Exception) {
            e.printStackTrace()
            freeSpaceMb = 0f
        } catch (e: Error) {
            e.printStackTrace()
            freeSpaceMb = 0f
        }
        val lowMemoryShown: Boolean
        // A low-storage dialog stops the rest of the setup. If the dialog itself fails to show,
        // setup continues as if space were sufficient.
        if (!(freeSpaceMb > 10f)) {
            lowMemoryShown = try {
                val builder = AlertDialog.Builder(this)
                val message = getString(R.string.phone_memery_low, CommonUtils.formatTwoDecimals(freeSpaceMb))
                builder.setMessage(message)
                builder.setCancelable(false)
                builder.setPositiveButton(R.string.action_ok, MemoryLowClickListener(this))
                builder.create().show()
                true
            } catch (e: Exception) {
                false
            }
        } else {
            lowMemoryShown = false
        }
        if (lowMemoryShown) return

        // The saved selections are applied only when the preference allows it, which is the
        // default. Each checked flag becomes true when the saved string contains the matching
        // option, so each options array must be at least as long as its checked array.
        AdConfig.useSavedSelection = Prefs.getInstance(this).getBoolean(AdConfig.useSavedSelectionKey, true)
        if (AdConfig.useSavedSelection) {
            AdConfig.firstSelection = Prefs.getInstance(this).getString(AdConfig.firstSelectionKey, x_2.q("", ""))
            AdConfig.secondSelection = Prefs.getInstance(this).getString(AdConfig.secondSelectionKey, x_2.q("", ""))
            AdConfig.thirdSelection = Prefs.getInstance(this).getString(AdConfig.thirdSelectionKey, x_2.q("", ""))
            AdConfig.fourthSelection = Prefs.getInstance(this).getString(AdConfig.fourthSelectionKey, x_2.q("", ""))
            for (idx in AdConfig.firstChecked.indices) AdConfig.firstChecked[idx] = AdConfig.firstSelection.contains(AdConfig.firstOptions[idx])
            for (idx in AdConfig.secondChecked.indices) AdConfig.secondChecked[idx] = AdConfig.secondSelection.contains(AdConfig.secondOptions[idx])
            for (idx in AdConfig.thirdChecked.indices) AdConfig.thirdChecked[idx] = AdConfig.thirdSelection.contains(AdConfig.thirdOptions[idx])
            for (idx in AdConfig.fourthChecked.indices) AdConfig.fourthChecked[idx] = AdConfig.fourthSelection.contains(AdConfig.fourthOptions[idx])
        }

        // Two animators on the splash background run together for 2300 ms, each going from 1 to
        // 1.3 once.
        val anim = AnimatorSet()
        anim.duration = 2300L
        val scaleAnimator = ObjectAnimator.ofFloat(findCachedViewById(R.id.iv_splash_bg), x_2.q("", ""), 1f, 1.3f)
        scaleAnimator.repeatCount = 0
        val scaleAnimator1 = ObjectAnimator.ofFloat(findCachedViewById(R.id.iv_splash_bg), x_2.q("", ""), 1f, 1.3f)
        scaleAnimator1.repeatCount = 0
        anim.play(scaleAnimator).with(scaleAnimator1)
        anim.start()

        val loading = findCachedViewById(R.id.loading_view) as LottieAnimationView
        // The Lottie loading animation plays only once.
        loading.repeatCount = 0
        loading.setAnimation(R.raw.sleep_sounds_splash)
        loading.playAnimation()
        // Both callbacks run on the main looper 1000 ms after the animations start.
        Handler(Looper.getMainLooper()).postDelayed(s_2(this, 2), 1000L)
        Handler(Looper.getMainLooper()).postDelayed(androidx.emoji2.text.l_2(this, 2), 1000L)

        // True only if the record whose id is section_start_id exists and its recordState is not
        // -1; no database or any query error gives false.
        var hasData: Boolean
        try {
            val daoSession = SleepRecordManager.database
            hasData = if (daoSession != null) {
                val queryBuilder = DaoQueryBuilder(daoSession.userSleepDataDao)
                queryBuilder.where(UserSleepDataDao.Properties.Id.a(SleepPreferences.section_start_id))
                val data = queryBuilder.unique() as UserSleepData?
                data != null && data.recordState != -1
            } else {
                false
            }
        } catch (e: Exception) {
            hasData = false
        }
        hasSleepData = hasData
        Logger.log(x_2.q("", "") + hasSleepData)
        AppUtils.recordLog(AppContextHolder.getContext(), x_2.q("", "") + hasSleepData)

        val viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        val appContext = applicationContext
        // Runs in the ViewModel's scope on IO, so the work is cancelled when the ViewModel is
        // cleared rather than tied to this view.
        viewModel.viewModelScope.launch(Dispatchers.IO) { InitSleepDataCoroutine(appContext).run() }

        val options = AdsInitializer.Options()
        options.name = x_2.q("", "")
        options.count = 5
        // The inner try keeps a failure in the Mobile Ads start from being reported as an
        // AdsInitializer failure; the outer try catches even Errors from AdsInitializer.init. Both
        // are only logged.
        try {
            AdsInitializer.init(this, options)
            val adsContext = applicationContext
            val callback = NoOpUnitLambda()
            try {
                if (AdsInitializer.debugMode) {
                    CommonUtils.reportUmeng(adsContext)
                }
                MobileAds.initialize(adsContext, AdInitListener(callback))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Some devices on Android 11-12 only go on once the window has regained focus
        if (!SoundSettings.isVip()) {
            val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
            val sdkInt = Build.VERSION.SDK_INT
            // SDK 30 through 32 inclusive, compared against the lowercased manufacturer name.
            if (sdkInt >= 30 && sdkInt <= 32 && (manufacturer == x_2.q("", "")
                        || manufacturer == x_2.q("", "") || manufacturer == x_2.q("", "")
                        || manufacturer == x_2.q("", ""))
            ) {
                // Focus is reset so that these devices must regain focus after this point before
                // moving on.
                windowFocused = false
                isSpecialPhone = true
            }
        }
    }

    override fun onServiceBound(binder: SoundService.SoundBinder) {}

    fun specialPhoneToNextPage() {
        // Needs focus, resume and the device flag together. Cancelling the earlier job restarts
        // the delay on every new attempt.
        if (windowFocused && resumeReady && isSpecialPhone) {
            specialPhoneJob?.cancel()
            specialPhoneJob = lifecycleScope.launch {
                val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
                // One manufacturer waits 2500 ms and the others 1000 ms. Focus is checked again
                // afterwards, so losing focus during the wait drops the message.
                if (manufacturer == x_2.q("", "")) {
                    delay(2500L)
                } else {
                    delay(1000L)
                }
                if (windowFocused) {
                    notifyResumeToNextPage(false)
                }
            }
        }
    }
}
