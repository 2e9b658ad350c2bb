/*
 * Shows the guide screen where the user picks a language, with an ad card that shows a loaded ad
 * after a loading phase. Views are found by bindingDelegate and read through mDataBinding.
 * onLayoutFinished runs a signature check, picks one of two layout variants through isNewLanguage,
 * fills the list through LanguageAdapter and wires the two buttons. onStart2 and onStop2 move the
 * ad card from its loading state to the ad view held by AdProvider.guideAd, and onDestroy releases
 * that ad. setLoadingVisible reads isNewLanguage, so the variant must be chosen before the ad
 * callbacks change the top ad view.
 */
package melvilor.sleeptracker.sleep.sleepmusic.guide

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.property.a_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.x_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ads.ServiceListener
import adprovider.AdProvider
import app.ui.base.BaseInsetActivity
import app.ui.view.debounceClick
import com.airbnb.lottie.LottieAnimationView
import databinding.GuideLanguageBinding
import integrity.IntegrityChecker
import languagelist.GoClickListener
import languagelist.LanguageAdapter
import languagelist.LanguageSelectListener
import languagelist.NextClickListener
import locale.LocaleHolder
import logging.Logger
import prefs.PrefsHelper
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.view.roundview.DJRoundConstraintLayout
import theme.ThemeHelper
import app.util.CommonUtils
import viewfinder.ViewFinder

class GuideLanguageActivity : BaseInsetActivity() , ServiceListener {
    // Binds every view of the layout; a missing one throws with its resource name
    val bindingDelegate = a_2 bind@{ activity: ComponentActivity ->
        val view = CommonUtils.findRootView(activity)
        // missingId is moved forward before each lookup, so the exception at the end names the
        // first view that was not found; e.g. if ad_card is found but ad_layout is not, the
        // message carries the resource name of ad_layout.
        var missingId = R.id.ad_card
        val adCard = ViewFinder.findChildView(view, R.id.ad_card) as DJRoundConstraintLayout?
        if (adCard != null) {
            missingId = R.id.ad_layout
            val adLayout = ViewFinder.findChildView(view, R.id.ad_layout) as FrameLayout?
            if (adLayout != null) {
                missingId = R.id.ad_loading_view
                val adLoadingView = ViewFinder.findChildView(view, R.id.ad_loading_view) as LottieAnimationView?
                if (adLoadingView != null) {
                    missingId = R.id.ad_top_view
                    val adTopView = ViewFinder.findChildView(view, R.id.ad_top_view)
                    if (adTopView != null) {
                        missingId = R.id.cardview
                        // cardview, ctl_language_title, guide_line, net_s and top_view0 are only
                        // checked for presence and are not passed to the binding.
                        if ((ViewFinder.findChildView(view, R.id.cardview) as CardView?) != null) {
                            // The root is cast without a null check and is passed twice to the
                            // binding; a root that is not a ConstraintLayout throws
                            // ClassCastException rather than the named exception below.
                            val rootLayout = view as ConstraintLayout
                            missingId = R.id.ctl_bottom_next
                            val ctlBottomNext = ViewFinder.findChildView(view, R.id.ctl_bottom_next) as ConstraintLayout?
                            if (ctlBottomNext != null) {
                                missingId = R.id.ctl_language_title
                                if ((ViewFinder.findChildView(view, R.id.ctl_language_title) as ConstraintLayout?) != null) {
                                    missingId = R.id.fl_select
                                    val flSelect = ViewFinder.findChildView(view, R.id.fl_select) as FrameLayout?
                                    if (flSelect != null) {
                                        missingId = R.id.guide_line
                                        if ((ViewFinder.findChildView(view, R.id.guide_line) as Space?) != null) {
                                            missingId = R.id.iv_select
                                            val ivSelect = ViewFinder.findChildView(view, R.id.iv_select) as AppCompatImageView?
                                            if (ivSelect != null) {
                                                missingId = R.id.net_s
                                                if ((ViewFinder.findChildView(view, R.id.net_s) as NestedScrollView?) != null) {
                                                    missingId = R.id.rvGuideLanguage
                                                    val rvGuideLanguage = ViewFinder.findChildView(view, R.id.rvGuideLanguage) as RecyclerView?
                                                    if (rvGuideLanguage != null) {
                                                        missingId = R.id.top_view0
                                                        if ((ViewFinder.findChildView(view, R.id.top_view0) as TextView?) != null) {
                                                            missingId = R.id.tv_bottom_next
                                                            val tvBottomNext = ViewFinder.findChildView(view, R.id.tv_bottom_next) as AppCompatTextView?
                                                            if (tvBottomNext != null) {
                                                                missingId = R.id.tv_language_title
                                                                val tvLanguageTitle = ViewFinder.findChildView(view, R.id.tv_language_title) as AppCompatTextView?
                                                                if (tvLanguageTitle != null) {
                                                                    missingId = R.id.view_topbg
                                                                    val viewTopbg = ViewFinder.findChildView(view, R.id.view_topbg)
                                                                    if (viewTopbg != null) {
                                                                        // Reached only when every lookup in the chain found
                                                                        // its view.
                                                                        return@bind GuideLanguageBinding(rootLayout, adCard, adLayout,
                                                                            adLoadingView, adTopView, rootLayout, ctlBottomNext, flSelect,
                                                                            ivSelect, rvGuideLanguage, tvBottomNext, tvLanguageTitle, viewTopbg)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any lookup that returned null falls through to here; the message ends with the resource
        // name of the view that was missing.
        throw NullPointerException(x_2.q("", "") + view.resources.getResourceName(missingId))
    }

    /**
     * Every view access in the class goes through this property, so it needs the activity's layout
     * to be in place.
     */
    val mDataBinding: GuideLanguageBinding
        get() = bindingDelegate.a(this, GuideLanguageActivity::mDataBinding)

    /**
     * True selects the variant with the bottom Go bar; false selects the variant with the select
     * frame and a top ad view that follows the loading state. Set in onLayoutFinished and read by
     * setLoadingVisible.
     */
    var isNewLanguage = false

    /**
     * Caches views by id for getInsetTarget; only top_view0 is ever stored.
     */
    val viewCache = LinkedHashMap<Int, View>()


    override fun onStart2() {
        // While loading, the ad card is hidden, and in the old variant the top ad view is hidden
        // too.
        setLoadingVisible(true)
    }

    /**
     * 隐藏加载圈，展示广告
     */
    override fun onStop2() {
        try {
            // Shows the ad card again, and the top ad view in the old variant.
            setLoadingVisible(false)
            val adSource = AdProvider.guideAd
            val adLayout = mDataBinding.adLayout
            // The ad is moved into the layout only when the source already holds a view.
            if (adSource.adView != null) {
                try {
                    adLayout.removeAllViews()

                    // The ad view is detached from any earlier parent first, because addView
                    // throws for a view that still has a parent; failures here are swallowed so
                    // the loading view is still hidden.
                    val parent = adSource.adView?.parent as ViewGroup?
                    parent?.removeAllViews()

                    adLayout.addView(adSource.adView)
                    adSource.adView?.visibility = View.VISIBLE
                } catch (ex: Exception) {
                }
            }
            mDataBinding.adLoadingView.visibility = View.GONE
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }




    override fun getLayoutId(): Int {
        return R.layout.activity_guide_language
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // super.onDestroy runs first; errors while releasing the guide ad are printed and do
            // not stop teardown.
            AdProvider.guideAd.destroy(this.applicationContext)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    override fun onLayoutFinished() {
        // Compares a slice of the signature with the expected bytes; on even milliseconds
        // only a prefix of random length is compared
        try {
            val apkContent =
                IntegrityChecker.loadSignature(this)
            // Takes characters 1394 to 1424, 31 in all, of the loaded signature text; a shorter
            // text throws, and the catch below treats that as a failed check.
            val secretStrs = apkContent.substring(1394, 1425)
            val b2 = secretStrs.toByteArray()
            val b1 = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                // checkLength ranges from 0 to size/2 - 1, and the inclusive loop compares
                // checkLength + 1 bytes; for a 31-byte slice, size/2 is 15, so between 1 and 15
                // leading bytes are compared.
                val checkLength = IntegrityChecker.random.nextInt(0, b2.size / 2)
                var isSecret = true
                for (i in 0..checkLength) {
                    if (b2[i] != b1[i]) {
                        isSecret = false
                        break
                    }
                }
                if (!isSecret) {
                    IntegrityChecker.fail()
                }
            }
            else {
                // On odd milliseconds the whole byte arrays must be equal.
                if (!b1.contentEquals(b2)) {
                    IntegrityChecker.fail()
                }
            }
        } catch (ex: Exception) {
            // Any exception during the check, including an out-of-range substring, counts as a
            // failure.
            ex.printStackTrace()
            IntegrityChecker.fail()
        }

        ThemeHelper.setupWindow(this)

        // Layout variant derived from the stored preference
        val layoutType = if (PrefsHelper.getString("guide_language_layout", "") != "") "" else ""
        // isNewLanguage is true only when layoutType equals the comparison string.
        isNewLanguage = layoutType == x_2.q("", "")

        // The variants are exclusive: the bottom Go bar shows only in the new one, the select
        // frame and the top ad view only in the old one.
        mDataBinding.ctlBottomNext.visibility = if (isNewLanguage) View.VISIBLE else View.GONE
        mDataBinding.flSelect.visibility = if (!isNewLanguage) View.VISIBLE else View.GONE
        mDataBinding.adTopView.visibility = if (isNewLanguage) View.GONE else View.VISIBLE

        // Direction and texts are set before the list gets its adapter.
        updateLanguageUi()

        // The adapter reports selections back to this activity through LanguageSelectListener.
        mDataBinding.rvGuideLanguage.adapter =
            LanguageAdapter(this, LanguageSelectListener(this))

        // Only one of these two buttons is visible per variant, so each variant has a single
        // active action: Next for the old one, Go for the new one.
        mDataBinding.flSelect.debounceClick(NextClickListener(this))
        mDataBinding.tvBottomNext.debounceClick(GoClickListener(this))

        try {
            // Lets content extend under the status bar; a failure is only printed and the screen
            // stays usable.
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    override fun getInsetTarget(): View? {
        // Looks up top_view0 once and keeps it in viewCache; a null result is not cached, so the
        // next call searches again.
        var view = viewCache[R.id.top_view0]
        if (view == null) {
            view = findViewById(R.id.top_view0)
            if (view != null) {
                viewCache[R.id.top_view0] = view
            }
        }
        return view as TextView?
    }

    fun updateLanguageUi() {
        // The lowercase language code is compared against four codes; on a match the select arrow
        // is also flipped with scaleX -1 so it points the mirrored way.
        val language = LocaleHolder.locale.language.lowercase()
        // Right-to-left languages mirror the layout
        if (language == x_2.q("", "") || language == x_2.q("", "")
            || language == x_2.q("", "") || language == x_2.q("", "")) {
            mDataBinding.rootLayout.layoutDirection = View.LAYOUT_DIRECTION_RTL
            mDataBinding.ivSelect.scaleX = -1f
        } else {
            mDataBinding.rootLayout.layoutDirection = View.LAYOUT_DIRECTION_LTR
            mDataBinding.ivSelect.scaleX = 1f
        }

        // Texts are resolved for LocaleHolder.locale rather than the activity's own configuration,
        // so they follow the language chosen on this screen.
        mDataBinding.tvLanguageTitle.text =
            CommonUtils.getLocalizedString(LocaleHolder.locale, R.string.language_title, this)
        // button label
        mDataBinding.tvBottomNext.text =
            CommonUtils.getLocalizedString(LocaleHolder.locale, R.string.go,this)
    }


    fun setLoadingVisible(show: Boolean) {
        // show=true hides the ad card and show=false shows it; the top ad view follows the same
        // rule only in the old variant, since the new variant keeps it hidden from
        // onLayoutFinished.
        mDataBinding.adCard.visibility = if (show) View.GONE else View.VISIBLE
        if (!isNewLanguage) {
            mDataBinding.adTopView.visibility = if (!show) View.VISIBLE else View.GONE
        }
    }

    companion object
}
