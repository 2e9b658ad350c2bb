/*
 * Sets up the interstitial ad plugin singleton so that its ad lifecycle events reach the Flutter
 * side. The init block installs an AdEventListener. Load success and failure go through
 * sendAdLoaded on AdManager.adLoader. Shown and closed events are sent as messages on named pigeon
 * BasicMessageChannels over that loader's channel. Every forward is skipped while
 * AdManager.adLoader is null. isTestMode in the companion is shared state that decides which title
 * getTitle returns.
 */
package app.ads2

import ads.AdPlugin
import android.content.Context
import androidx.compose.ui.platform.x_2
import app.ads.AdLoadApi
import app.ads.AdManager
import app.listener.AdEventListener
import io.flutter.plugin.common.BasicMessageChannel

class InterstitialAdPlugin : AdPlugin() {
    override fun getAdUnitType(): String {
        return interstitialTitle
    }

    override fun getTitle(context: Context): String {
        // isTestMode is read on every call, so changing it later changes the title returned.
        return if (isTestMode) {
            x_2.q("", "")
        } else {
            x_2.q("", "")
        }
    }

    init {
        this.eventListener =
            object : AdEventListener {
                override fun onAdFailedToLoad(error: String?) {
                    // A failed load is reported as loaded=false; the error text is not forwarded.
                    AdManager.adLoader?.apply {
                        sendAdLoaded(interstitialTitle, false, AdErrorCallback.instance)
                    }
                }

                override fun onAdShowed(result: Boolean) {
                    AdManager.adLoader?.apply {
                        val callback = AdShowCallback.instance
                        // A new channel object is built for each event. The message is the title
                        // and the shown flag, and the reply runs the do-nothing callback.
                        BasicMessageChannel<Any?>(
                            channel,
                            "dev.flutter.pigeon.FlutterAppApi.onAdShowed",
                            AdLoadApi.codec
                        ).send(listOf(interstitialTitle, result)) { callback() }
                    }
                }

                override fun onAdClose() {
                    AdManager.adLoader?.apply {
                        val callback = AdCloseCallback.instance
                        // Close events carry only the title in their message.
                        BasicMessageChannel<Any?>(
                            channel,
                            "dev.flutter.pigeon.FlutterAppApi.onAdClose",
                            AdLoadApi.codec
                        ).send(listOf(interstitialTitle)) { callback() }
                    }
                }

                override fun onAdLoaded(context: Context) {
                    AdManager.adLoader?.apply {
                        sendAdLoaded(interstitialTitle, true, AdLoadCallback.instance)
                    }
                }
            }
    }

    companion object {
        var isTestMode = false
        val interstitialTitle = x_2.q("", "")
        val adUnitType = x_2.q("", "")
        val instance = InterstitialAdPlugin()
    }
}
