/*
 * Adapts two constructor objects to several callback interfaces by casting them inside each
 * override to the types that callback expects, so calling a method the pair was not built for
 * throws ClassCastException. The observer path refreshes a history fragment's list from an ordered
 * day-to-score map, picks the day to select and starts a week-quality load on Dispatchers.IO. The
 * ad path builds a view for a loaded native ad from the holder's layout, stores the ad and the
 * view on the holder, and reports success or failure to the holder's listener and log hooks.
 */
package app.screens

import adconfig.Adjust_EventConfig
import adrevenue.PaidEventReporter
import ads.MediaViewHierarchyListener
import ads.NativeAdHolder
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import androidx.lifecycle.Observer
import debug.DebugFlags
import history.SleepHistoryFragment
import app.prefs.SleepPreferences
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs.HistoryActivity
import app.statistics.StatisticsChildViewModel
import app.statistics.WeekQualityLoader
import app.util.CommonUtils

/**
 * 共用回调：按所实现的接口，把构造时传入的两个对象当作不同类型使用
 */
class NativeAdLoader(val storyGenerator: Any?, val secondArg: Any?) 
	: z8.b_2.a_2<Any?>, mf.a_2.a_3<Any?>, cb.c_2.c_3, Observer<Any?> {

    /**
     * Entries are forwarded in iteration order, value widened to Long first and key last, so an
     * entry "x" to 7 becomes g(7L, INVALID_PAYLOD, "x"); always returns null.
     */
    override fun c(): Any? {
        val adViewHolder = storyGenerator as SoundTypeAdapter
        val adData = secondArg as Map<String, Int>
        adData.forEach { (awake, bedtime) ->
            adViewHolder.i.g(
                bedtime.toLong(),
                u8.c_2.a_2.INVALID_PAYLOD,
                awake
            )
        }
        return null
    }

/**
 * Forwards the same argument to both objects, first then second, so both must implement
 * mf.a_2.a_3.
 */
override fun d(b: mf.b_2<Any?>) {
    (storyGenerator as mf.a_2.a_3<Any?>).d(b)
    (secondArg as mf.a_2.a_3<Any?>).d(b)
}

/**
 * The observed value must be a LinkedHashMap with day-key strings as keys; its insertion order
 * defines the indexes passed to selectDay and WeekQualityLoader.
 */
override fun onChanged(o: Any?) {
    val mainFragment = storyGenerator as SleepHistoryFragment
    val adViewModel = secondArg as StatisticsChildViewModel
    var sleepScores = o as LinkedHashMap<String, Int>
    
    // Without an adapter the list is not refreshed, but day selection and loading below still run.
    mainFragment.recordAdapter?.let { adView ->
        adView.items = sleepScores
        adView.notifyDataSetChanged()
    }
    
    // An empty map selects nothing and starts no load.
    if (sleepScores.size > 0) {
        var targetIndex = sleepScores.size - 1
        val logger = to.a_2.a
        logger.b(x_2.q("", "") + adViewModel.isBusy)
        
        // Only while the view model reports busy can the activity's historyId replace the default
        // last index; a historyId of 0 or less leaves it.
        if (adViewModel.isBusy) {
            val historyActivity = mainFragment.activity as HistoryActivity
            val specificDate = historyActivity.historyId
            if (specificDate > 0) {
                val specificMinStartTs = CommonUtils.dayKeyOf(specificDate)
                // The day key is matched as a string: with keys ["100","200","300"], a key of 200
                // gives index 1, while an absent key gives -1 and keeps index 2.
                val targetDateTs = sleepScores.keys.indexOf(specificMinStartTs.toString())
                if (targetDateTs != -1) {
                    targetIndex = targetDateTs
                }
                val displayCurDay = sleepScores.keys.joinToString()
                logger.b(x_2.q("", "") + displayCurDay + x_2.q("", "") + targetDateTs + " ")
            }
        }
        
        when {
            !SleepPreferences.statistic_cache_state -> {
                mainFragment.selectDay(targetIndex)
            }
            // A prior selection is reused only if it is a valid index for the new map; a
            // selectedIndex of 5 with 3 entries falls through to targetIndex.
            mainFragment.selectedIndex.let { it != null && it != -1 && it in 0 until sleepScores.size } -> {
                mainFragment.selectDay(mainFragment.selectedIndex ?: targetIndex)
            }
            else -> {
                mainFragment.selectDay(targetIndex)
            }
        }
        
        val ctx = mainFragment.statisticsViewModel()
        f1_2.launchDefault(
            androidx.activity.i_2.m(ctx),
            kotlinx.coroutines.Dispatchers.IO,
            0,
            WeekQualityLoader(ctx, targetIndex, false, null),
            2
        )
        logger.f(x_2.q("", ""))
        logger.a(x_2.q("", ""))
    }
}

//region 广告加载成功回调
override fun onNativeAdLoaded(e: cb.c_2) {
    val ac = storyGenerator as Context?
    val adCache = secondArg as NativeAdHolder
    
    val s = "${adCache.tag()}onNativeAdLoaded forNativeAd"
    if (DebugFlags.enabled) Log.e("ad_log", s)
    
    val logHooks = Adjust_EventConfig.logHooks
    val logCallback = logHooks.first
    if (ac != null) {
        logCallback?.invoke(ac, s)
    }
    // The holder is marked as not loading and keeps the ad before any view is built, so both hold
    // even when building the view fails.
    adCache.isLoading = false
    adCache.nativeAd = e
    
    var adView: cb.e_2? = null
    val layoutResId = adCache.layoutId
    val context = ac!!.applicationContext
    
    // Any throwable from inflating or binding goes to the second log hook; adView is assigned only
    // after apply finishes, so a throw leaves it null and the failure path runs, as a missing
    // media content also does.
    try {
        val inflatedView = LayoutInflater.from(context).inflate(layoutResId, null)
        val mediaContent = e.getMediaContent()
        
        if (null != mediaContent) {
            adView = cb.e_2(context).apply {
                addView(inflatedView)
                
                val adHeadlineView = inflatedView.findViewById<TextView>(R.id.ad_title_textview)
                adHeadlineView.text = e.getHeadline()
                setHeadlineView(adHeadlineView)
                
                val adBodyView = inflatedView.findViewById<TextView>(R.id.ad_describe_textview)
                adBodyView.text = e.getBody()
                setBodyView(adBodyView)
                
                val adCallToActionView = inflatedView.findViewById<TextView>(R.id.ad_action_button)
                adCallToActionView.text = e.getCallToAction()
                setCallToActionView(adCallToActionView)
                
                val adIconView = inflatedView.findViewById<ImageView>(R.id.ad_icon_imageview)
                e.getIcon()?.let {
                    adIconView.setImageDrawable(it.getDrawable())
                } ?: { adIconView.visibility = View.GONE }()
                setIconView(adIconView)
                
                val adResourceView = inflatedView.findViewById<ImageView>(R.id.ad_cover_imageview)
                adResourceView.visibility = View.GONE
                
                val adMediaView = inflatedView.findViewById<LinearLayout>(R.id.ad_cover_mediaview)
                adMediaView.visibility = View.VISIBLE
                
                val coverMediaView = cb.b_2(context)
                coverMediaView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                adMediaView.addView(coverMediaView)
                coverMediaView.setOnHierarchyChangeListener(MediaViewHierarchyListener())
                
                setMediaView(coverMediaView)
                coverMediaView.setMediaContent(mediaContent)
                
                setNativeAd(e)
            }
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        logHooks.second?.invoke(context, throwable)
    }
    
    adCache.adView = adView
    
    if (adView != null) {
        adCache.listener?.onAdLoaded(ac)
        val successMsg = "${adCache.tag()}load and get view sucess"
        if (DebugFlags.enabled) Log.e("ad_log", successMsg)
        logCallback?.invoke(ac, successMsg)
    } else {
        // On failure the holder is destroyed before its listener hears of it.
        adCache.destroy(ac)
        adCache.listener?.onAdFailed("${adCache.tag()}:getAdView return null")
        val failMsg = "${adCache.tag()}load success, get view failed"
        if (DebugFlags.enabled) Log.e("ad_log", failMsg)
        logCallback?.invoke(ac, failMsg)
    }
    
    // The paid-event reporter is attached whether or not a view was built.
    e.setOnPaidEventListener(PaidEventReporter(adCache, ac, e))
}
//endregion
}
