/*
 * Builds and runs the Settings tab. initView looks up the views, adds a single account group to
 * the MyContainerView when Google Play services are available, attaches click listeners, fills in
 * the version, language and price text, and registers with EventBus. Updates then arrive two ways:
 * string events from listEvents go to onEvent, which refreshes the account row's sync status, and
 * IntPair messages arrive through EventBus in onEventMessage. The account row's descriptor lives
 * on its RowView, and it is read, changed and re-bound there. All the lateinit views are set only
 * by initView, so events must not be handled before initView has run.
 */
package settings

import account.AccountRowDescriptor
import account.AccountSyncListener
import app.bedtime.ClickRouter as GeneralSettingClickListener
import app.bedtime.ClickRouterAlt as LanguageClickListener
import app.bedtime.ClickHandler as ShareClickListener
import app.bedtime.MultiActionClickListener as SleepSettingClickListener
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.x_2
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.util2.DebugLogger
import common.IapFlags
import common.PriceLoader
import settings.AppSettings
import app.model2.IntPair
import app.debug.compose.DebugClickDispatcher as FeedbackClickListener
import kotlinx.android.synthetic.main.fragment_settings.ll_rate_us_container
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import locale.LocaleHolder
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.AppPrefs
import app.main.ClickHandler as PrivacyClickListener
import purchase.PurchaseState
import app.custom.ButtonClickListener as RateUsClickListener
import rowview.RowView
import scroll.ToolbarShadowScrollListener
import settinglist.ContainerListener
import settinglist.GroupDescriptor
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.view.MyContainerView
import sync.SyncHelper
import syncstatus.SyncStatusStore
import tasks.LanguageTextUpdater
import tips.TipUtils
import toast.ToastUtils
import util.Utils

/**
 * Fragment for the "Settings" tab.
 */
class SettingFragment : BaseFragment(), ContainerListener {

    /**
     * Assigned in initView; it holds the account row, which onEvent and updateAccountRow find by
     * R.id.me_account.
     */
    lateinit var containerView: MyContainerView
    lateinit var premiumContainer: View
    lateinit var sleepSettingContainer: View
    lateinit var languageContent: TextView
    lateinit var languageContainer: View
    lateinit var generalSettingContainer: View
    lateinit var rateUsContainer: View
    lateinit var feedbackContainer: View
    lateinit var shareContainer: View
    lateinit var privacyPolicyContainer: View
    lateinit var versionText: TextView
    lateinit var priceText: TextView
    /**
     * Set to true on the first onPageVisible; on later visits the check in onPageVisible also
     * reads AppPrefs.settingsReshowEnabled.
     */
    var shownBefore = false
    /**
     * Cleared at the start of initView, so running it again rebuilds the group list instead of
     * appending a second account group.
     */
    val groupList = ArrayList<GroupDescriptor>()

    companion object {
        @JvmStatic
        fun clearPendingFlag() {
            // Clears IapFlags.pending only when it is set; if it is already false, nothing is
            // written.
            if (!IapFlags.pending) {
                return
            }
            IapFlags.pending = false
        }
    }

    fun updateAccountRow(descriptor: AccountRowDescriptor) {
        val rowView = containerView.findViewById<RowView>(R.id.me_account)
        // If the row is not found, the safe call skips binding and the row is left as it was.
        rowView?.bindDescriptor(descriptor)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (activity != null && activity is MainActivity) {
            val mainActivity = activity as MainActivity?
            if (mainActivity != null) {
                val isCurrentPage = mainActivity.currentTabFragment is SettingFragment
            }
        }
        // The flag is reset before the toast is shown, so a single submission gives a single
        // thank-you toast across later resumes.
        if (Utils.feedbackSubmitted) {
            Utils.feedbackSubmitted = false
            ToastUtils.showToast(requireActivity(), R.string.music3_thanks_for_your_feedback)
        }
    }

    override fun onContainerReady() {}

    override fun onContainerRefreshed() {}

    override fun onEvent(event: String, vararg args: Any) {
        // Events can arrive after the fragment is detached; returning early keeps requireActivity
        // and the view lookups from running without a host.
        if (!isAdded) {
            return
        }
        when (event) {
            x_2.q("", "") -> {
                // A true first argument marks the row with the current sync status, re-binds it,
                // and then starts a sync with an AccountSyncListener(true). The args must hold a
                // Boolean, or the cast fails.
                if (args[0] as Boolean) {
                    val rowView = containerView.findViewById<RowView>(R.id.me_account)
                    // The cast needs an existing account row carrying an AccountRowDescriptor; a
                    // missing row yields null, which this cast to a non-null type rejects.
                    val descriptor = rowView?.descriptor as AccountRowDescriptor
                    val status = SyncStatusStore.current()
                    descriptor.syncStatus = status
                    updateAccountRow(descriptor)
                    val activity = requireActivity()
                    SyncHelper.startSync(activity, AccountSyncListener(true))
                }
            }
            x_2.q("", "") -> {
            }
            x_2.q("", "") -> {
                val rowView = containerView.findViewById<RowView>(R.id.me_account)
                updateAccountRow(rowView?.descriptor as AccountRowDescriptor)
            }
            x_2.q("", "") -> {
                val arg = if (args.isEmpty()) null else args[0]
                // quiet is true when the first argument's text matches the key from x_2.q. A
                // missing or null argument is compared as an empty string. When quiet is true,
                // neither the success handling nor the failure toast runs.
                val quiet = x_2.q("", "") == (arg ?: "").toString()
                if (!isAdded) {
                    return
                }
                val rowView = containerView.findViewById<RowView>(R.id.me_account)
                val descriptor = rowView?.descriptor as AccountRowDescriptor
                val status = SyncStatusStore.current()
                descriptor.syncStatus = status
                // Status 2 follows a finished sync, status 3 a failed one
                if (status.status == 2) {
                    if (!quiet) {
                        // The success message is launched in lifecycleScope, so its 500 ms delay
                        // does not block this handler and ends with the lifecycle.
                        lifecycleScope.launch { showShareSucceeded() }
                        // Posts IntPair(121, 0) to other subscribers; this fragment's own
                        // onEventMessage acts only on 105 and 134, so 121 is ignored here.
                        EventBus.getDefault().post(IntPair(121, 0))
                    }
                } else if (descriptor.syncStatus.status == 3 && !quiet) {
                    ToastUtils.showToast(requireActivity(), R.string.sync_failed)
                }
                // The row is re-bound for every status, including ones other than 2 and 3, so the
                // shown status always matches SyncStatusStore.current().
                updateAccountRow(descriptor)
            }
        }
    }

    /**
     * MAIN thread mode delivers the message on the UI thread, where the premium entry and the tip
     * can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: IntPair) {
        Logger.log(x_2.q("", ""))
        if (!isAdded) {
            return
        }
        val type = event.first
        // Type 105 re-runs refreshPremiumEntry. Type 134 refreshes the host's premium controller
        // and shows the restore-success tip, and it assumes the host is a MainActivity.
        if (type == 105) {
            refreshPremiumEntry()
        }
        if (type == 134) {
            (activity as MainActivity).getPremiumController().refresh()
            TipUtils.show(requireActivity(), R.string.restore_success_gpt)
        }
    }

    override fun onPageVisible() {
        super.onPageVisible()
        if (!isAdded) {
            return
        }
        if (shownBefore) {
            // Repeat visits return early unless settingsReshowEnabled is set; the first visit
            // always falls through and sets shownBefore.
            if (!AppPrefs.settingsReshowEnabled) {
                return
            }
        }
        shownBefore = true
    }

    override fun listEvents(): Array<String> {
        return arrayOf(x_2.q("", ""), x_2.q("", ""), x_2.q("", ""), x_2.q("", ""))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }

    override fun initView() {
        val list = groupList
        list.clear()
        containerView = requireView().findViewById(R.id.container_view)!!
        premiumContainer = requireView().findViewById(R.id.cl_premium_container)!!
        priceText = requireView().findViewById(R.id.tv_price)!!
        sleepSettingContainer = requireView().findViewById(R.id.cl_sleep_setting_container)!!
        languageContent = requireView().findViewById(R.id.tv_language_content)!!
        languageContainer = requireView().findViewById(R.id.cl_language_container)!!
        generalSettingContainer = requireView().findViewById(R.id.cl_general_setting_container)!!
        rateUsContainer = requireView().findViewById(R.id.ll_rate_us_container)!!
        feedbackContainer = requireView().findViewById(R.id.ll_feedback_container)!!
        shareContainer = requireView().findViewById(R.id.ll_share_container)!!
        privacyPolicyContainer = requireView().findViewById(R.id.ll_privacy_policy_container)!!
        versionText = requireView().findViewById(R.id.tv_version)!!
        val bottomAdLayout: LinearLayout = requireView().findViewById(R.id.activity_play_bottom_ad)!!
        val iapButton = requireView().findViewById<AppCompatTextView>(R.id.tv_iap_btn)!!
        val template: String = resources.getString(R.string.start_free_trial)
        // The start_free_trial template gets its single argument from x_2.q.
        val buttonText = String.format(template, x_2.q("", ""))
        iapButton.text = buttonText
        val toolbarShadow = requireView().findViewById<View>(R.id.view_toolbar_shadow)!!
        requireView().findViewById<NestedScrollView>(R.id.scroll_view)!!
            .setOnScrollChangeListener(ToolbarShadowScrollListener(toolbarShadow))
        refreshPremiumEntry()
        // The account row is only offered when Google Play services are usable
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireActivity()) == ConnectionResult.SUCCESS) {
            val accountRow = AccountRowDescriptor()
            try {
                val status = SyncStatusStore.current()
                // A stored status of 1 is shown as 2: a row read while status is 1 is given status
                // 2 before it is attached to the descriptor.
                if (status.status == 1) {
                    status.status = 2
                }
                accountRow.syncStatus = status
            } catch (e: ExceptionInInitializerError) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val group = GroupDescriptor()
            group.dividerEnabled = false
            group.dividerVisible = true
            group.backgroundColor = R.color.white_5
            group.listener = SettingCallback(this)
            if (group.items == null) {
                group.items = ArrayList()
            }
            group.items.add(accountRow)
            group.itemCount = 15
            list.add(group)
            try {
                // Rows, the row listener and all styling are assigned first, and populateRows is
                // called last. Any failure is logged and leaves the container without its rows
                // instead of crashing initView.
                containerView.rows = list
                containerView.rowListener = this
                containerView.setItemHeight(Utils.dpToPx(context, 60.0f))
                containerView.setHeaderSize(19)
                containerView.setHeaderColor(R.color.white)
                containerView.headerTopMargin = 0
                containerView.setTitleColor(R.color.white)
                val headerTypeface = ResourcesCompat.getFont(requireActivity(), R.font.poppins_regular)
                containerView.setDividerColor(R.color.black_10)
                containerView.setHeaderStyle(headerTypeface)
                containerView.setTitleSize(17)
                val titleTypeface = ResourcesCompat.getFont(requireActivity(), R.font.poppins_regular)
                containerView.setTitleStyle(titleTypeface)
                containerView.setSubTitleStyle(titleTypeface)
                containerView.populateRows()
            } catch (e: Exception) {
                DebugLogger.log(x_2.q("", "") + e)
                e.printStackTrace()
            }
        }
        sleepSettingContainer.setOnClickListener(SleepSettingClickListener(this, 5))
        generalSettingContainer.setOnClickListener(GeneralSettingClickListener(this, 4))
        languageContainer.setOnClickListener(LanguageClickListener(this, 4))
        try {
            // The language text is filled by LanguageTextUpdater 500 ms later on the main looper.
            // If posting throws, the display language of LocaleHolder.currentLocale is written
            // straight away instead.
            Handler(Looper.getMainLooper()).postDelayed(LanguageTextUpdater(this, 3), 500L)
        } catch (e: Exception) {
            languageContent.text = LocaleHolder.currentLocale.displayLanguage
        }
        rateUsContainer.setOnClickListener(RateUsClickListener(this, 4))
        feedbackContainer.setOnClickListener(FeedbackClickListener(this, 4))
        shareContainer.setOnClickListener(ShareClickListener(this, 7))
        privacyPolicyContainer.setOnClickListener(PrivacyClickListener(this, 7))
        versionText.setOnClickListener(SettingClickListener(this, 1))
        try {
            val hostActivity = activity
            if (hostActivity != null) {
                // Builds the label from the installed versionName followed by a space and the
                // debug_version string, then formats it into app_version.
                val versionLabel = hostActivity.packageManager.getPackageInfo(hostActivity.packageName, 0).versionName +
                    " " + getString(R.string.debug_version)
                versionText.text = resources.getString(R.string.app_version, versionLabel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        // Registration here is paired with unregister in onDestroy; it has to happen before
        // messages of type 105 or 134 can reach onEventMessage.
        EventBus.getDefault().register(this)
        // The rate-us entry is hidden when the current locale's language equals the key from
        // x_2.q, and shown for every other language.
        if (LocaleHolder.currentLocale.language == x_2.q("", "")) {
            ll_rate_us_container.visibility = View.GONE
        } else {
            ll_rate_us_container.visibility = View.VISIBLE
        }
        // The price is loaded through PriceLoader with a SettingCallback, while the next line sets
        // the days_free_trial text right away.
        PriceLoader().load(this, SettingCallback(this))
        priceText.text = resources.getString(R.string.days_free_trial, x_2.q("", ""))
    }

    /**
     * Shows the share confirmation after a short delay.
     */
    suspend fun showShareSucceeded() {
        // Nothing is shown if the fragment is no longer alive when the coroutine starts. The 500
        // ms delay is taken before requireActivity is called.
        if (!isAlive()) {
            return
        }
        delay(500L)
        val activity = requireActivity()
        val message = getString(R.string.share_successfully_1)
        ToastUtils.showText(activity, message, 0)
    }

    fun refreshPremiumEntry() {
        // When pro is unlocked, the method returns without touching the container, so its
        // visibility stays as the layout or an earlier call left it.
        if (AppSettings.isProUnlocked()) {
            return
        }
        // A purchase hides the premium entry. Otherwise the entry is shown and given a
        // SettingClickListener with code 0; this method runs from initView and again on IntPair
        // 105.
        if (PurchaseState.getInstance(activity).isPurchased()) {
            premiumContainer.visibility = View.GONE
        } else {
            premiumContainer.visibility = View.VISIBLE
            premiumContainer.setOnClickListener(SettingClickListener(this, 0))
        }
    }
}
