/*
 * Sets up process-wide state as the process starts. attachBaseContext may call c4.a_2.b with the
 * APK and data directories. onCreate first checks for required split APKs and can end the process
 * in either branch. Only after that does it start a Flutter engine with a JSON argument, bind
 * native handlers to Pigeon channel names, open the local database and register lifecycle
 * callbacks. The order matters: the companion fields and AppContextHolder are set before
 * super.onCreate(). The shared DaoSession is handed to the static holders only after the database
 * attempt.
 */
package melvilor.sleeptracker.sleep.sleepmusic

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import android.util.Log
import androidx.activity.result.d_2
import androidx.annotation.Keep
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.i2_2
import androidx.compose.ui.platform.x_2
import androidx.fragment.app.n_2
import app.ads2.AppOpenSource
import app.ads2.InterstitialAdPlugin
import ui.base.BaseApplication2
import billing.SubscriptionIds
import app.ads.AdLoadApi
import app.ads.AdManager
import bridge.GetHashCodeHandler
import bridge.IsNewUserHandler
import app.ads.ListenerAdapter2
import app.ads.LogPrefixBuilder
import bridge.PageChangeListener
import app.ads.PlayerController
import app.ads.PrefsStore
import app.ads.ServiceListener
import bridge.ShowCardAdHandler
import app.ads.TaskRunner
import com.google.android.play.core.missingsplits.PlayCoreMissingSplitsActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.AnalyticsIds
import common.AppContextHolder
import app.db.DaoMaster
import app.db.DaoSession
import debug.DebugFlags
import java.io.File
import java.util.Collections
import app.main.ActivityLifecycleHandler
import app.main.ForegroundTracker
import org.json.JSONArray
import org.json.JSONObject
import prefs.PrefsHelper
import sleep.score.SleepRecordManager
import app.util3.AppUtils

class BaseApplication : BaseApplication2() {

    /**
     * Process-wide references read from other code. instance is set in onCreate. repository stays
     * null if opening the database throws, and that null is then copied to SleepRecordManager and
     * the two other holders.
     */
    companion object {
        @JvmField
        var instance: BaseApplication?=null
        @JvmField
        var repository: DaoSession?=null
    }

    var sessionFlag=false
    var sessionCount=0

    override fun initCore() {
    }

    /**
     * Runs before onCreate. When the flag c4.a_2.b is true it only logs. Otherwise it passes the
     * APK source directory and data directory to c4.a_2.b.
     */
    protected override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        Log.i("MultiDex", "Installing application")
        if (c4.a_2.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // On a test Context the applicationInfo getter can throw, so the RuntimeException
                // is turned into null instead of failing.
                val appInfo: ApplicationInfo? = try {
                    applicationInfo
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                if (appInfo == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                    // Leaves early, so the "install done" log is skipped.
                    return
                }
                c4.a_2.b(this, File(appInfo.sourceDir), File(appInfo.dataDir))
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Any failure is rethrown unchecked, which stops application startup because this
                // runs while the process is being created.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    @Keep
    fun mzNightModeUseOf(): Int {
        return 0
    }


    override fun onCreate() {
        // shut the app down when the required split APKs are missing
        val splitsState = wd.a_2.a
        val splitsManager = wd.c_2(
            this,
            Runtime.getRuntime(), wd.b_2(
                this,
                packageManager
            ), splitsState
        )
        // Locking on splitsState means the split check is computed and stored at most once; later
        // calls skip the block. The returned flag is read from splitsManager.d.
        val missingSplits: Boolean = synchronized(splitsState) {
            if (splitsState.get() == null) {
                var splitsRequired = false
                try {
                    val applicationInfo =
                        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                    val metaData = applicationInfo?.metaData
                    // Comparing with the Boolean true means only a Boolean metadata value counts;
                    // a missing key or a string value leaves splitsRequired false.
                    splitsRequired = metaData != null &&
                            true == metaData.get("com.android.vending.splits.required")
                } catch (e: PackageManager.NameNotFoundException) {
                    // A failed lookup leaves splitsRequired false, so the app is treated as not
                    // needing splits.
                    wd.c_2.e.f("App '%s' is not found in the PackageManager", splitsManager.a.packageName)
                }
                var missing = false
                if (splitsRequired) {
                    val splits: Set<String> = try {
                        val packageInfo = packageManager.getPackageInfo(packageName, 0)
                        val names = HashSet<String>()
                        if (packageInfo != null) {
                            val splitNames = packageInfo.splitNames
                            if (splitNames != null) {
                                Collections.addAll(names, *splitNames)
                            }
                        }
                        names
                    } catch (e: PackageManager.NameNotFoundException) {
                        wd.c_2.e.f("App '%s' is not found in PackageManager", splitsManager.a.packageName)
                        // A failed package lookup yields an empty set, which the next test counts
                        // as missing.
                        Collections.emptySet()
                    }
                    // A null splitNames array gives an empty set, so missing is true. A set such
                    // as {"config.xxhdpi"} has one non-empty name, so missing is false.
                    missing = splits.isEmpty() || splits.size == 1 && splits.contains("")
                }
                splitsState.set(missing)
            }
            splitsManager.d.get() as Boolean
        }

        if (missingSplits) {
            var alreadyShowing = false
            // First pass: if any task's root is already PlayCoreMissingSplitsActivity, the
            // shutdown steps below are skipped and onCreate just returns, so the screen is not
            // started twice.
            for (task in splitsManager.a()) {
                if (task.taskInfo == null || task.taskInfo.baseIntent == null
                    || task.taskInfo.baseIntent.component == null
                ) { // we can't do anything, skip this one
                    continue
                }
                val className = task.taskInfo.baseIntent.component!!.className
                if (PlayCoreMissingSplitsActivity::class.java.name == className) {
                    alreadyShowing = true
                    break
                }
            }

            if (!alreadyShowing) {
                var shouldShowPlayCoreMissingSplitsActivity = false
                // Second pass decides whether to show the missing-splits screen: it does so if any
                // task root is an Activity subclass. Tasks without a base component are skipped.
                taskLoop@ for (task in splitsManager.a()) {
                    val taskInfo = task.taskInfo
                    if (taskInfo == null || taskInfo.baseIntent == null
                        || taskInfo.baseIntent.component == null
                    ) { // we can't do anything, skip this one
                        continue
                    }
                    val componentName = taskInfo.baseIntent.component!!
                    val taskRootClassName = componentName.className
                    var classIterator: Class<*>?
                    try {
                        classIterator = Class.forName(taskRootClassName)
                    } catch (e: ClassNotFoundException) {
                        wd.c_2.e.f(
                            "ClassNotFoundException when scanning class hierarchy of '%s'",
                            taskRootClassName
                        )

                        // the class can't be resolved, so try resolving the ActivityInfo
                        try {
                            // When the class cannot be loaded, a registered activity entry for the
                            // component is taken as enough proof that the task root is an
                            // activity.
                            if (splitsManager.a.packageManager.getActivityInfo(componentName, 0) != null) {
                                shouldShowPlayCoreMissingSplitsActivity = true
                                break@taskLoop
                            }
                        } catch (ignored: PackageManager.NameNotFoundException) {
                        }
                        continue
                    }

                    // The superclass walk ends at Object, whose superclass is null. The equality
                    // guard also stops a class that reports itself as its own superclass.
                    while (classIterator != null) {
                        if (classIterator == Activity::class.java) {
                            shouldShowPlayCoreMissingSplitsActivity = true
                            break@taskLoop
                        }
                        val superclass = classIterator.superclass
                        // stop when the root of the hierarchy is reached
                        classIterator = if (superclass != classIterator) superclass else null
                    }
                }

                val componentManager = splitsManager.c
                wd.b_2.c.e("Disabling all non-activity components")
                // Disables every component in componentManager.a(). The else branch below checks
                // these same components on the next launch to tell that this shutdown happened.
                componentManager.b(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, componentManager.a())

                for (task in splitsManager.a()) {
                    task.finishAndRemoveTask()
                }

                // The activity is enabled first, with DONT_KILL_APP so the process survives the
                // change, and only then started.
                if (shouldShowPlayCoreMissingSplitsActivity) {
                    splitsManager.a.packageManager
                        .setComponentEnabledSetting(
                            ComponentName(
                                splitsManager.a,
                                PlayCoreMissingSplitsActivity::class.java
                            ),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )

                    val activityIntent: Intent
                    activityIntent =
                        Intent(
                            splitsManager.a,
                            PlayCoreMissingSplitsActivity::class.java
                        )
                            .addFlags(884998144)
                    splitsManager.a
                        .startActivity(activityIntent)
                }

                // Exits with status 0 whether or not the screen was started, so none of the normal
                // setup below runs.
                splitsManager.b
                    .exit(0)
            }
            // Also reached when the screen was already showing, skipping super.onCreate() and all
            // later setup.
            return
        } else {
            val componentManager = splitsManager.c
            // One component not in the disabled state stops the scan. An empty component list
            // leaves allDisabled true, which also triggers the reset and exit.
            var allDisabled = true
            for (info in componentManager.a()) {
                val name = ComponentName(info.packageName, info.name)
                if (componentManager.b.getComponentEnabledSetting(name) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    wd.b_2.c.a("Not all non-activity components are disabled")
                    allDisabled = false
                    break
                }
            }
            if (allDisabled) {
                wd.b_2.c.a("All non-activity components are disabled")
            }
            if (allDisabled) {
                // the splits are present again, so restore the components and restart
                wd.b_2.c.e("Resetting enabled state of all non-activity components")
                componentManager.b(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, componentManager.a())
                splitsManager.b
                    .exit(0)
            }
        }




        x_2.q("RHMkdEA/Pg==", "6ymj180J")
        // Both are set before super.onCreate(), so code running from the base class can already
        // read them.
        AppContextHolder.context = this
        instance = this

        super.onCreate()

        val apkName = getString(R.string.debug_version)

        AppUtils.logCrash(this, "\n-------- App Created : " + apkName + " -------------\n")
        Log.e("MainApp", "-------- App Created : " + apkName + " -------------")

        // A session state of 0 marks AdManager as initialized. That same flag is read below as
        // isNewUser, so other states keep whatever value it already had.
        val sessionState = PrefsHelper.getSessionState(this)
        if (sessionState == 0) {
            AdManager.initialized = true
        }
        AdManager.application = this
        val engine = io.flutter.embedding.engine.a_2(this)
        val bundlePath = ej.b_2.a().a.d.b
        val entrypoint = hj.a_2.b_2(bundlePath)
        val isNewUser: Boolean = AdManager.initialized

        val list =
            listOf(InterstitialAdPlugin.adUnitType, AppOpenSource.getAdUnitId(this), "")

        val list2 =
            listOf("SplashActivity", "GuideLanguageActivity", "")

        // If building the JSON throws, the empty string is still passed on as the only entrypoint
        // argument.
        var jsonString: String=""
        try {
            val jsonArray = JSONArray()
            val iterator: Iterator<*> = list.iterator()

            while (iterator.hasNext()) {
                val str = iterator.next() as String?
                jsonArray.put(str)
            }

            val jsonArray2 = JSONArray()
            val iterator2: Iterator<*> = list2.iterator()

            while (iterator2.hasNext()) {
                val str = iterator2.next() as String?
                jsonArray2.put(str)
            }

            // The argument looks like
            // {"isNewUser":true,"openAdSwitch":false,"adKeys":[...],"actNames":["SplashActivity","GuideLanguageActivity",""]},
            // with openAdSwitch always false here.
            val jsonObject = JSONObject()
            jsonObject.put("isNewUser", isNewUser)
            jsonObject.put("openAdSwitch", false)
            jsonObject.put("adKeys", jsonArray)
            jsonObject.put("actNames", jsonArray2)

            jsonString = jsonObject.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        val entrypointArgs = listOf(jsonString)

        val executor = engine.a

        // executor.e keeps the entrypoint from running twice. It is set only after the run call
        // returns, so a throw leaves it false; the trace section is closed in finally either way.
        if (executor.e) {
            Log.w("DartExecutor", "Attempted to run a DartExecutor that is already running.")
        } else {
            Trace.beginSection(ee.b_2.h("DartExecutor#executeDartEntrypoint"))
            try {
                entrypoint.toString()
                executor.a.runBundleAndSnapshotFromLibrary(entrypoint.a, entrypoint.b, null, executor.b, entrypointArgs)
                executor.e = true
            } finally {
                Trace.endSection()
            }
        }

        AdManager.engine = engine

        // The same AdLoadApi, wrapping the executor, is stored in AdManager and given to
        // ActivityLifecycleHandler.
        val adLoadApi: AdLoadApi = AdLoadApi(executor)

        AdManager.adLoader = adLoadApi

        x_2.q("G28vdAh4dA==", "hsSD2nIy")
        this.registerActivityLifecycleCallbacks(ActivityLifecycleHandler(this, adLoadApi))
        // With no messenger, no channel handlers are registered. Each block builds a channel from
        // the messenger, a channel name and a lazily created codec, then attaches a handler with
        // .b. The NativeSplashApi, NativeGuildLanApi and NativeAppGlobalApi groups each use their
        // own codec holder.
        val messenger = AdManager.engine?.a
        if (messenger != null) {
            PlayerController.ControllerHolder.lazyCodec.value.let {
                nj.b_2(
                    messenger,
                    "dev.flutter.pigeon.NativeSplashApi.waitResumeToNextPage",
                    it
                )
            }.b(d_2())
            PlayerController.ControllerHolder.lazyCodec.value.let {
                nj.b_2(
                    messenger,
                    "dev.flutter.pigeon.NativeSplashApi.goToNextPage",
                    it
                )
            }.b(PageChangeListener(0))
            PlayerController.ControllerHolder.lazyCodec.value.let {
                nj.b_2(
                    messenger,
                    "dev.flutter.pigeon.NativeSplashApi.isNewUser",
                    it
                )
            }.b(IsNewUserHandler())
            PlayerController.ControllerHolder.lazyCodec.value.let {
                nj.b_2(
                    messenger,
                    "dev.flutter.pigeon.NativeSplashApi.loadOrShowOpenAd",
                    it
                )
            }.b(n_2())

            ServiceListener.ListenerHolder.lazyCodec.value.let {
                nj.b_2(messenger, "dev.flutter.pigeon.NativeGuildLanApi.showCardAd", it)
            }.b(ShowCardAdHandler())
            ServiceListener.ListenerHolder.lazyCodec.value.let {
                nj.b_2(messenger, "dev.flutter.pigeon.NativeGuildLanApi.hideCardViewWhenFailed", it)
            }.b(LogPrefixBuilder())

            // The three NativeAppGlobalApi handlers share this single AdCallbacks object.
            val openAdsCallbacks: AdManager.AdCallbacks =
                AdManager.AdCallbacks

            PrefsStore.StoreHolder.lazyCodec.value.let {
                nj.b_2(messenger, "dev.flutter.pigeon.NativeAppGlobalApi.getHashCode", it)
            }.b(GetHashCodeHandler(openAdsCallbacks))
            PrefsStore.StoreHolder.lazyCodec.value.let {
                nj.b_2(messenger, "dev.flutter.pigeon.NativeAppGlobalApi.isHadAd", it)
            }.b(TaskRunner(openAdsCallbacks, 0))
            PrefsStore.StoreHolder.lazyCodec.value.let {
                nj.b_2(messenger, "dev.flutter.pigeon.NativeAppGlobalApi.loadAd", it)
            }.b(ListenerAdapter2(openAdsCallbacks))
        }

        registerActivityLifecycleCallbacks(callbacks.ActivityLifecycleCallbacks())

        // A failure in DebugFlags.init is printed and ignored, so startup continues.
        try{
            DebugFlags.init()
        }catch (e:Exception){
            e.printStackTrace()
        }


        // The yearly ID is appended only when absent, so running this again in the same process
        // adds no duplicate to the shared list.
        val yearlySubscriptionId = arrayOf("sounds.tracker.yearly")[0]
        val subscriptionIds = SubscriptionIds.lists
        if (!subscriptionIds.contains(yearlySubscriptionId)) {
            subscriptionIds.add(yearlySubscriptionId)
        }

        // getWritableDatabase opens or creates the database. On any exception repository keeps its
        // previous value, null on first start.
        try {
            val db: SQLiteDatabase = DaoMaster.DevOpenHelper(this).writableDatabase
            val daoMaster: sl.b_2 = DaoMaster(db)
            repository = DaoSession(daoMaster.a, daoMaster.b)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Error is caught too, so analytics setup cannot stop startup. A null user ID makes the
        // cast to String throw at the Crashlytics call, after the analytics call has already run.
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            mFirebaseAnalytics.a.zzN(AnalyticsIds.lazyUserId.value as String?)
            val firebaseCrashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.setUserId(AnalyticsIds.lazyUserId.value as String)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        // All three holders get the same session, or null if the database could not be opened.
        SleepRecordManager.database = repository
        f1_2.daoSession = repository
        i2_2.daoSession = repository

        registerActivityLifecycleCallbacks(ForegroundTracker(this))

        // Locale setup runs last, after every callback is registered.
        initLocale()
    }

}
