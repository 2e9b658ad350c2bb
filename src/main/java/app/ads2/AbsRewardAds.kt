/*
 * Runs a rewarded-ad flow that tries FallbackAdSource first and moves to DefaultAdSource when it
 * fails, reporting progress through listener. The init block installs the fallback event listener;
 * its error handler builds a second listener for the default source and either shows, loads or
 * fails that source. Handlers on the load, open and close paths call cancelTimeout, so a pending
 * message 1001 on handler never reaches TimeoutCallback, which would dismiss the flow. showAd is
 * reached from the fallback open event and reports a reward back through completionListener.
 */
package app.ads2

import reward.RewardListener
import adevents.AdEventListener
import android.content.Context
import android.os.Handler
import androidx.compose.ui.platform.x_2
import app.cytetro.api.CommonUtils
import app.prefs.PrefsStore
import app.ads2.AdManager as RewardAds
import app.scope.ScopeUtils
import app.util3.AppUtils
import ads.CallbackAdapter
import logging.Logger

/**
 * Subclasses must also be AdManager (imported as RewardAds), because every path that needs
 * activity casts this; any other subclass throws ClassCastException there.
 */
abstract class AbsRewardAds {

    /**
     * Receives onStart, onResult, onShown and onDismissed; every call checks for null first, so
     * the flow runs silently when this is unset.
     */
    var listener: RewardAds.Listener? = null

    /**
     * This Handler constructor binds to the Looper of the creating thread, so instances must be
     * built on a thread that has one, normally the main thread.
     */
    val handler = Handler(TimeoutCallback(this))

    /**
     * リワード動画広告を表示したかどうか
     */
    var adShown: Boolean = false
        /**
         * Only set to true: after the default ad is shown, or when the fallback reward callback
         * fires.
         */
        private set

    /**
     * フォールバック広告のリワードを獲得したかどうか
     */
    var rewarded: Boolean = false

    /**
     * A null token removes every pending message and callback, so the log line should report false
     * for 1001.
     */
    fun cancelTimeout() {
        handler.removeCallbacksAndMessages(null)
        Logger.instance.log(x_2.q("", "") + handler.hasMessages(1001))
    }

    /**
     * Assigning to the shared FallbackAdSource replaces any listener from an earlier instance, so
     * only the most recently built instance gets fallback events.
     */
    init {
        // このインスタンス固有のフォールバック広告のリスナー
        FallbackAdSource.eventListener = object : AdEventListener() {
            override fun onLoaded() {
                cancelTimeout()

                val it = listener
                if (null != it) {
                    it.onStart()
                }
            }

            // This path leaves the timeout pending; only events from the default source cancel it.
            override fun onError(message: String) {
                val nextListener = object : AdEventListener() {
                    // A late default load reports onResult(false) before onStart, so the listener
                    // knows no fallback reward is involved.
                    override fun onLoaded() {
                        cancelTimeout()

                        listener?.onResult(false)
                        listener?.onStart()
                    }

                    override fun onError(message: String) {
                        cancelTimeout()

                        // エラー時は閉じた扱いにする
                        listener?.onDismissed()

                        x_2.q("", "")
                        x_2.q("", "")
                    }

                    override fun onOpened(context: Context) {
                        // When suppressed, the flow is dismissed without showing anything and
                        // without cancelling the timeout.
                        if (PrefsStore.suppressDefaultAd) {
                            // 表示せずに閉じた扱いにする
                            listener?.onDismissed()
                            x_2.q("", "")
                            x_2.q("", "")
                        } else {
                            cancelTimeout()

                            // デフォルト広告のShow
                            DefaultAdSource.show((this@AbsRewardAds as RewardAds).activity)
                            adShown = true

                            x_2.q("", "")
                            x_2.q("", "")
                        }
                    }

                    override fun onClosed(rewarded: Boolean) {
                        cancelTimeout()

                        // Only a rewarded close reaches the listener; an unrewarded close reports
                        // nothing.
                        if (rewarded) {
                            // デフォルト広告の報酬付与
                            listener?.onShown()
                            x_2.q("", "")
                            x_2.q("", "")
                        }
                    }
                }

                // デフォルト広告の再生を開始
                val defaultAd = DefaultAdSource
                // The listener is set before show or load in both branches, so no event from the
                // default source is missed.
                if (defaultAd.isReady()) {
                    defaultAd.eventListener = nextListener
                    defaultAd.show((this@AbsRewardAds as RewardAds).activity)
                    adShown = true
                } else {
                    defaultAd.eventListener = nextListener
                    // デフォルト広告を読み込むか、リスナーを呼び出す
                    val context = (this@AbsRewardAds as RewardAds).activity
                    // Offline, or when loading is skipped, onError runs at once on nextListener,
                    // which dismisses the flow.
                    if (AppUtils.isOnline(context) && !PrefsStore.shouldSkipAdLoad()) {
                        defaultAd.load(context)
                    } else {
                        defaultAd.eventListener?.onError(defaultAd.adName + x_2.q("", ""))
                    }
                }
                x_2.q("", "")
                x_2.q("", "")
            }

            override fun onOpened(context: Context) {
                cancelTimeout()

                // 画面が有効でリスナーがある場合のみフォールバック広告を表示する
                val activity = (this@AbsRewardAds as RewardAds).activity
                // If the activity is finishing or nobody listens, nothing is shown; the timeout is
                // already cancelled, so the flow stays silent.
                if (!activity.isFinishing && listener != null) {
                    ScopeUtils.lifecycleScopeOf(activity).launchTask {
                        // onShown follows the show call, not the reward; the reward arrives later
                        // through completionListener.
                        showAd()
                        listener?.onShown()
                    }
                }
                x_2.q("", "")
                x_2.q("", "")
            }

            override fun onClosed(rewarded: Boolean) {
                cancelTimeout()

                // Only the flag is recorded here; the listener is not notified.
                if (rewarded) {
                    // フォールバック広告の報酬付与
                    this@AbsRewardAds.rewarded = true
                    x_2.q("", "")
                    x_2.q("", "")
                }
            }
        }
    }

    fun showAd() {
        // 広告表示完了時のコールバック
        FallbackAdSource.completionListener = object : RewardListener {
            override fun onRewarded() {
                cancelTimeout()
                adShown = true
                if (null != listener) {
                    listener!!.onResult(true)
                }
            }
        }

        // フォールバック広告の表示処理
        val context = (this as RewardAds).activity
        val appCtx = context.applicationContext
        try {
            // If rewardedAd is null, nothing is shown and no event fires.
            FallbackAdSource.rewardedAd?.show(context, CallbackAdapter(appCtx, FallbackAdSource))
        } catch (e: Exception) {
            e.printStackTrace()
            val errorHandler = CommonUtils.settings.errorHandler as ((Context, Exception) -> Unit)?
            errorHandler?.invoke(appCtx, e)

            // エラーが起こった場合もリセットして閉じたイベントを呼び出す
            FallbackAdSource.resetAd()
            // Resetting before onClosed(false) makes the fallback listener cancel the timeout and
            // record no reward.
            FallbackAdSource.eventListener?.onClosed(false)
            e.printStackTrace()
        }
    }
}
