/*
 * Holds the process-wide ad state and the callback object that reports whether an ad is ready,
 * starts ad loads and returns an app-signature value. AdCallbacks reads application and adLoader
 * from the enclosing object, so application must be set before save or getValue can do anything;
 * until then both return early. save branches on the slot type. For SimpleAdSlot it asks AdConfig
 * and either loads or reports a failed load through adLoader. For BuilderAdSlot it also checks
 * Availability, then builds a request and marks the slot as loading. contains reports readiness
 * only for BuilderAdSlot.
 */
package app.ads

import app.ads.AdConfig
import adcore.LoadListener
import adrequest.AdRequestSpec
import ads.BuilderAdSlot
import ads.BuilderSlotResult
import ads.SimpleAdSlot
import ads.SimpleSlotResult
import adsetup.AdSetup
import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import androidx.compose.ui.platform.x_2
import availability.Availability
import debug.DebugFlags
import logging.Logger
import logtext.LogText

/**
 * 广告管理类
 *
 */
object AdManager {
    @JvmField
    var initialized = false

    /**
     * Shared by every AdCallbacks method; while it is null, save does nothing and getValue returns
     * "-1".
     */
    @JvmField
    var application: Application? = null

    @JvmField
    var engine: io.flutter.embedding.engine.a_2? = null

    /**
     * Receives a false load report, with the slot's result instance, whenever a slot is disabled;
     * when it is null, those reports are dropped.
     */
    @JvmField
    var adLoader: SubscriptionIAP? = null

    object AdCallbacks : PrefsStore {
        /**
         * True only for the BuilderAdSlot type, and only once both its ad instance and ad source
         * are set; every other type, SimpleAdSlot included, answers false.
         */
        override fun contains(type: String): Boolean {
            return when (type) {
                BuilderAdSlot.type ->
                    BuilderAdSlot.adInstance != null && BuilderAdSlot.adSource != null
                else ->
                    false
            }
        }

        override fun save(type: String) {
            val application = application ?: return

            val logger = Logger
            logger.tag("flutter")
            logger.debug("loadAd: type = $type")

            when (type) {
                SimpleAdSlot.type -> {
                    x_2.q("", "")

                    val result = AdConfig.isEnabled(application)

                    logger.debug(
                        LogText.begin(logger, SimpleAdSlot.label)
                            .append(x_2.q("", ""))
                            .append(result).toString()
                    )

                    // A disabled slot gets an immediate false load report instead of a load, so
                    // the caller still hears back.
                    if (!result) {
                        adLoader?.sendAdLoaded(SimpleAdSlot.type, false, SimpleSlotResult.instance)
                    } else {
                        SimpleAdSlot.loader.load(application)
                    }
                }
                BuilderAdSlot.type -> {
                    x_2.q("", "")

                    // The builder slot needs both the config switch and availability; if either is
                    // false, it sends the same kind of failure report as a disabled simple slot.
                    val result = AdConfig.isEnabled(application) && Availability.isAvailable(application)
                    if (result) {
                        val config = AdSetup.callbacks

                        // Together these checks amount to no load in flight and no ad source held,
                        // so repeated calls while loading, or after a load has succeeded, do
                        // nothing.
                        if (!BuilderAdSlot.isLoading &&
                            !(BuilderAdSlot.adInstance != null && BuilderAdSlot.adSource != null) &&
                            BuilderAdSlot.adSource == null
                        ) {
                            val context = application.applicationContext

                            try {
                                val adUnitId = BuilderAdSlot.getAdUnitId(context)
                                val adRequest = AdRequestSpec.Builder(context, adUnitId)
                                adRequest.setListener(LoadListener(BuilderAdSlot, context))

                                BuilderAdSlot.loadWith(context, adRequest)
                                // isLoading is set only after loadWith returns, so an exception
                                // from getAdUnitId, the builder or loadWith leaves it false, and
                                // the catch block clears it again anyway.
                                BuilderAdSlot.isLoading = true

                                val log = BuilderAdSlot.type + " " + "load"
                                if (DebugFlags.enabled) {
                                    Log.e("ad_log", log)
                                }

                                config.onLoad?.invoke(context, log)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Clearing isLoading lets a later save call retry. The slot
                                // listener gets a message made of the slot type, a colon and the
                                // exception message, and the optional onError hook also receives
                                // the exception.
                                BuilderAdSlot.isLoading = false
                                BuilderAdSlot.listener?.onLoadFailed(BuilderAdSlot.type + ":" + e.message)
                                e.printStackTrace()

                                config.onError?.invoke(context, e)
                            }
                        }
                    } else {
                        adLoader?.sendAdLoaded(BuilderAdSlot.type, false, BuilderSlotResult.instance)
                        logger.tag(x_2.q("", ""))
                        logger.warn(x_2.q("", ""))
                    }
                }
            }
        }

        override fun getValue(): String {
            // "-1" is returned when there is no application, the package lookup fails or no
            // signature is listed.
            var sign = "-1"

            val context = application?.applicationContext ?: return sign

            try {
                // 获取 PackageInfo 类的 signatures
                val info: PackageInfo = context.packageManager
                    .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                val signatures = info.signatures

                if (signatures.isNotEmpty()) {
                    // Only the first signature is used, and the result is its hashCode as decimal
                    // text.
                    sign = signatures[0].hashCode().toString()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return sign
        }
    }
}
