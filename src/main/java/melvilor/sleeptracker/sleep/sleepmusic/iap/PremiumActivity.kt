/*
 * Builds the premium offer screen in code and hands its buy, restore and close controls to click
 * handlers created with the activity and a kind number. The policy text opens
 * SubscriptionPolicyActivity directly. startPurchase stores the result callback and then asks
 * BillingManager to buy. PurchaseCallback and RestoreCallback post their reactions through
 * mainHandler, and onDestroy clears that queue and the stored callback so queued work does not run
 * once the screen is gone.
 */
package melvilor.sleeptracker.sleep.sleepmusic.iap

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.debug.compose.DebugClickDispatcher
import app.model2.IntPair
import app.task.NavigationTask
import billing.BillingManager
import billing.SubscriptionIds
import melvilor.sleeptracker.sleep.sleepmusic.R
import org.greenrobot.eventbus.EventBus

/**
 * The premium offer: all sounds and no ads with a free trial. Buy runs the network and
 * package checks of app.main.ClickHandler (kind 3) and then [startPurchase]; restore goes through
 * app.bedtime.ClickHandler (kind 3); close through DebugClickDispatcher (kind 2). The billing
 * layer reports back to [callback].
 */
class PremiumActivity : AppCompatActivity() {

    /** Told how the running purchase or restore ended. */
    interface Callback {
        fun onSuccess(message: String)

        fun onFailure(message: String)
    }

    /**
     * Set by startPurchase for the running purchase and cleared in onDestroy, so it is null before
     * the first purchase and after the screen is destroyed.
     */
    var callback: Callback? = null
    /**
     * Bound to the main looper, so the Toasts and finish() posted by the callbacks run on the UI
     * thread whichever thread delivers the billing answer.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = resources.displayMetrics.density
        // Converts dp to pixels and truncates: at density 1.5, dp(40) is 60 px and dp(24) is 36
        // px.
        fun dp(value: Int) = (value * density).toInt()

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.parseColor("#0B0E2A"))
        root.setPadding(dp(24), dp(16), dp(24), dp(24))

        val close = ImageView(this)
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        close.setOnClickListener(DebugClickDispatcher(this, 2))
        root.addView(close, LinearLayout.LayoutParams(dp(40), dp(40)))

        val title = TextView(this)
        title.setText(R.string.premium)
        title.setTextColor(Color.WHITE)
        title.textSize = 28f
        title.gravity = Gravity.CENTER
        root.addView(title, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        val offer = TextView(this)
        offer.setText(R.string.unlock_all_sounds)
        offer.setTextColor(Color.WHITE)
        offer.textSize = 17f
        offer.gravity = Gravity.CENTER
        offer.setPadding(0, dp(12), 0, dp(4))
        root.addView(offer)

        val trial = TextView(this)
        trial.setText(R.string.days_free_trial_plain)
        // #CCFFFFFF is white at alpha 0xCC, about 80 %, so it is dimmer than the title; the terms
        // text below uses 0x99, about 60 %.
        trial.setTextColor(Color.parseColor("#CCFFFFFF"))
        trial.gravity = Gravity.CENTER
        root.addView(trial)

        val buy = Button(this)
        buy.setText(R.string.start_free_trial_plain)
        buy.setOnClickListener(app.main.ClickHandler(this, 3))
        val buyParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        buyParams.topMargin = dp(32)
        root.addView(buy, buyParams)

        val restore = Button(this)
        restore.text = "Restore purchase"
        restore.setOnClickListener(app.bedtime.ClickHandler(this, 3))
        root.addView(restore, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        val terms = TextView(this)
        terms.setText(R.string.subscription_policy_text)
        terms.setTextColor(Color.parseColor("#99FFFFFF"))
        terms.textSize = 12f
        terms.setPadding(0, dp(16), 0, 0)
        terms.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this, SubscriptionPolicyActivity::class.java))
        })
        root.addView(terms)

        setContentView(root)
    }

    /** Buys the yearly subscription; the billing layer answers through [callback]. */
    fun startPurchase(callback: PurchaseCallback) {
        this.callback = callback
        // Buys the first configured subscription id; when SubscriptionIds.lists is empty, the
        // yearly id written here is used instead.
        val productId = SubscriptionIds.lists.firstOrNull() ?: "sounds.tracker.yearly"
        BillingManager.getInstance().purchase(this, productId, PremiumPurchaseListener(this))
    }

    override fun onDestroy() {
        // Drops posted callback work, so a late result cannot show a Toast or call finish() on a
        // destroyed activity.
        mainHandler.removeCallbacksAndMessages(null)
        callback = null
        super.onDestroy()
    }

    /** Purchase result: premium is unlocked and the screen closes, or the error is shown. */
    class PurchaseCallback(private val activity: PremiumActivity) : Callback {
        override fun onSuccess(message: String) {
            // finish() follows the Toast, so the screen closes only on success; a failure leaves
            // it open for another try.
            activity.mainHandler.post {
                Toast.makeText(activity, R.string.premium_unlocked, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
        }

        override fun onFailure(message: String) {
            activity.mainHandler.post {
                Toast.makeText(activity, R.string.purchase_error_tip, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Restore result: the Me tab is told (IntPair 134) and the screen closes, or "restore failed" shows. */
    class RestoreCallback(private val activity: PremiumActivity) : Callback {
        override fun onSuccess(message: String) {
            activity.mainHandler.post {
                EventBus.getDefault().post(IntPair(134, 0))
                activity.finish()
            }
        }

        override fun onFailure(message: String) {
            // The failure work is a NavigationTask posted like the other reactions, so it also
            // runs on the main thread and is dropped if the activity is destroyed first.
            activity.mainHandler.post(NavigationTask(activity, 1))
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context?) {
            // A null context is ignored without error.
            context ?: return
            context.startActivity(Intent(context, PremiumActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context?) {
            // Same as launch; both are @JvmStatic, so Java callers can call them on the class
            // without going through Companion.
            launch(context)
        }
    }
}
