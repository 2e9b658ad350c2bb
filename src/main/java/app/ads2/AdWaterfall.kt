/*
 * Loads one banner or native ad into a container by walking an ordered list of placement and
 * unit-id pairs. loadAd rebuilds that list on every call, from a stored preference string decoded
 * with the package name and parsed as JSON, or from AdUnitIds defaults when nothing was read, then
 * tries the entry at index. The slot listener either puts the loaded ad in the container and calls
 * onComplete, or bumps index and calls loadAd again for the next entry. index, the two slots and
 * onComplete live on the instance, and loadAd does not reset index.
 */
package app.ads2

import adcallback.AdEventListener
import ads.BannerAd
import ads.AdLoadCallbacks as BannerAdListener
import ads.BaseNativeAd
import ads.NativeAdLoadListener
import adsdk.AdRequestSpec
import na.i_2 as BannerView
import adsdk.NativeLoader
import adtrack.AdTracking
import adunits.AdUnitIds
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import hashing.KeyHasher
import logging.LogSwitch
import org.json.JSONObject
import placement.AdPlacement
import logging.Logger as AppLog
import support.SpConfig2

abstract class AdWaterfall {

    /**
     * Used as the joinToString transform, so the log line lists each entry by its placement name.
     */
    object EntryNameSelector : (Pair<AdPlacement, String>) -> String {
        override fun invoke(entry: Pair<AdPlacement, String>): String {
            return entry.first.name + ""
        }
    }


    /**
     * Hold the slot created by the most recent attempt; each attempt replaces the previous one of
     * its kind.
     */
    var bannerSlot: BannerSlot? = null
    var nativeSlot: NativeSlot? = null

    /**
     * Position in the list that the next loadAd tries; the failure callbacks in loadAd advance it
     * by one.
     */
    var index = 0
    /**
     * Called after a loaded ad is placed in the container; not called when every entry fails.
     */
    var onComplete: (() -> Unit)? = null

    fun loadAd(activity: Activity, container: ViewGroup) {
        val context = activity.applicationContext
        val nameFilter = x_2.q("", "")

        val configMap = mutableMapOf<AdPlacement, String>()

        val key = AdUnitIds.configKey
        if (key != null) {
            val packageName = context.packageName
            try {
                // 由包名得到保存配置的键
                var prefKey = KeyHasher.hash(packageName)
                if (prefKey.isEmpty()) {
                    prefKey = ""
                } else if (prefKey.length > 8) {
                    prefKey = prefKey.substring(0, 8)
                    if (!Character.isLetter(prefKey[0])) {
                        prefKey = "" + prefKey
                    }
                }
                val encryptedValue = SpConfig2.getString(prefKey, "")
                // 用包名逐字符异或解出配置
                val decrypted = buildString {
                    encryptedValue.forEachIndexed { index, c ->
                        val keyChar = packageName[index % packageName.length]
                        append((c.code xor keyChar.code).toChar())
                    }
                }

                // JSONObject throws on an empty string, so an empty result is skipped here and the
                // map falls through to the defaults.
                if (decrypted.isNotEmpty()) {
                    val json = JSONObject(decrypted)
                    // Without an entry under configKey the map stays empty and the defaults are
                    // used.
                    if (json.has(key)) {
                        val adsArray = json.getJSONArray(key)
                        for (i in 0 until adsArray.length()) {
                            val ad = adsArray.getString(i)
                            // Only entries containing the filter text are considered.
                            if (ad.contains(nameFilter.replace("", ""))) {
                                // 根据前缀判断不同类型广告
                                when {
                                    // when takes the first branch whose prefix matches, so an
                                    // entry lands in at most one placement; a later entry with an
                                    // equal placement key overwrites the earlier value but keeps
                                    // its original position in the map.
                                    ad.startsWith("") -> {
                                        val adBuild = f1_2.adUnitId(ad.replace("", ""))
                                        configMap[AdPlacement("")] = adBuild
                                    }
                                    ad.startsWith("") -> {
                                        val adBuild = f1_2.adUnitId(ad.replace("", ""))
                                        configMap[AdPlacement("")] = adBuild
                                    }
                                    ad.startsWith("") -> {
                                        val adBuild = f1_2.adUnitId(ad.replace("", ""))
                                        configMap[AdPlacement("")] = adBuild
                                    }
                                    ad.startsWith("") -> {
                                        val adBuild = f1_2.adUnitId(ad.replace("", ""))
                                        configMap[AdPlacement("")] = adBuild
                                    }
                                    ad.startsWith("") -> {
                                        val adBuild = f1_2.adUnitId(ad.replace("", ""))
                                        configMap[AdPlacement("")] = adBuild
                                    }
                                    ad.startsWith("") -> {
                                        val adBuild = f1_2.adUnitId(ad.replace("", ""))
                                        configMap[AdPlacement("")] = adBuild
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure keeps whatever entries were added before it, so a partly parsed
                // config is used as is and the defaults below are not applied.
                e.printStackTrace()
                // 如果解析失败就不处理，下面会检查configMap是否为空
            }
        }

        // 如果configMap为空或解析失败，使用默认配置
        if (configMap.isEmpty()) {
            // Insertion order here sets the order in which placements are tried.
            configMap[AdPlacement("")] = AdUnitIds.defaultSortedUnitId
            configMap[AdPlacement("")] = AdUnitIds.openAdUnitId
            configMap[AdPlacement("")] = AdUnitIds.interstitialUnitId
            configMap[AdPlacement("")] = AdUnitIds.rewardedUnitId
            configMap[AdPlacement("")] = AdUnitIds.nativeUnitId
            configMap[AdPlacement("")] = AdUnitIds.bannerUnitId
        }


        // mutableMapOf keeps insertion order, so the list order is the waterfall order.
        val validConfig = configMap.toList()

        val config2: List<Pair<AdPlacement, String>> = validConfig

        // An index past the end does nothing: no load starts and onComplete is not called.
        if (config2.isNotEmpty() && index < config2.size) {
            AppLog.getInstance().log(config2.joinToString(transform = EntryNameSelector))
            val e = config2[index]
            AppLog.getInstance().log(x_2.q("", "") + index + "" + "" + e.first.name + "" + "" + e.second)
            val adType = e.first
            val unitId = e.second

            val hooks = AdTracking.hooks
            // May be null; each use below goes through ?.invoke.
            val errorHandler = hooks.onError

            if (adType.name == x_2.q("", "")) {
                bannerSlot = BannerSlot(adType, unitId)
                // On failure the next entry is tried by recursion: with three entries, failures at
                // 0 and 1 lead to attempts at 1 and 2, and a failure at 2 stops because 2 < 2 is
                // false. Each retry rebuilds the list from storage.
                bannerSlot?.listener = object : AdEventListener() {
                    override fun onAdLoaded(context: Context?) {
                        val x = System.currentTimeMillis()
                        if (context != null) {
                            bannerSlot?.attachAdTo(context, container)
                            onComplete?.invoke()
                        }
                    }

                    override fun onAdFailed(errStr: String?) {
                        if (index < config2.size - 1) {
                            index++
                            loadAd(activity, container)
                        }
                    }
                }
                val banner = bannerSlot
                if (banner != null) {
                    val appContext = activity.applicationContext
                    // Skips the request when this slot is already loading or already holds a view.
                    if (appContext != null && !banner.isLoading && banner.adView == null) {
                        val adView = BannerView(appContext)
                        val adListener = BannerAdListener(banner, adView, appContext)
                        try {
                            adView.setAdUnitId(banner.getAdUnitId(appContext))
                            adView.setAdSize(BannerAd.getAdaptiveBannerSize(activity))
                            val requestBuilder = AdRequestSpec.Builder()
                            adView.setAdListener(adListener)
                            adView.loadAd(AdRequestSpec(requestBuilder))
                            // Set only after loadAd returns without throwing.
                            banner.isLoading = true
                        } catch (t: Throwable) {
                            // A setup failure goes to the error hook and the slot is torn down,
                            // but the listener is not told, so the waterfall does not move on from
                            // here, unlike the native branch.
                            t.printStackTrace()
                            errorHandler?.invoke(appContext, t)
                            banner.destroyAd(appContext)
                            banner.isLoading = false
                        }
                    }
                }
            } else if (adType.name == x_2.q("", "")) {
                nativeSlot = NativeSlot(adType, unitId)
                nativeSlot?.listener = object : AdEventListener() {
                    override fun onAdLoaded(context: Context?) {
                        val x = System.currentTimeMillis()
                        if (context != null) {
                            nativeSlot?.showIn(container)
                            onComplete?.invoke()
                        }
                    }

                    override fun onAdFailed(errStr: String?) {
                        if (index < config2.size - 1) {
                            index++
                            loadAd(activity, container)
                        }
                    }
                }
                val native = nativeSlot
                if (native != null) {
                    val placement = native.adUnit
                    // Loads unless a load is running or both the ad and its view already exist.
                    if (!native.isLoading && !(native.nativeAd != null && native.nativeAdView != null)) {
                        val appContext = activity.applicationContext
                        try {
                            val nativeUnitId = native.getAdUnitId(appContext)
                            val loaderBuilder = NativeLoader.Builder(appContext, nativeUnitId)
                            loaderBuilder.setListener(NativeAdLoadListener(native, activity.applicationContext))
                            native.startLoad(activity, loaderBuilder)
                            val msg = placement.name + ""
                            // Logcat output depends on LogSwitch, while the onLog hook gets the
                            // message either way.
                            if (LogSwitch.enabled) {
                                Log.e("", msg)
                            }
                            hooks.onLog?.invoke(appContext, msg)
                            native.isLoading = true
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            native.isLoading = false
                            // Routes the failure to the listener set above, which advances to the
                            // next entry.
                            native.listener?.onAdFailed(placement.name + "" + ex.message)
                            ex.printStackTrace()
                            errorHandler?.invoke(appContext, ex)
                        }
                    }
                }
            }
        }
    }

    /**
     * Native slot bound to one waterfall entry; the unit id ignores context and the tag is the
     * placement name.
     */
    inner class NativeSlot(val adUnit: AdPlacement, val unitId: String) : BaseNativeAd() {
        override fun getAdUnitId(context: Context) = unitId
        override val adTag: String get() = adUnit.name
    }

    /**
     * Banner slot bound to one waterfall entry; getAdUnitId returns the configured unitId whatever
     * context is passed.
     */
    inner class BannerSlot(val adUnit: AdPlacement, val unitId: String) : BannerAd() {
        override fun getAdUnitId(context: Context) = unitId
        override val adTag: String
            get() {
                throw NullPointerException()
            }
    }


}
