/*
 * Renders an account row that switches between a signed-in panel (name, avatar, sync status with a
 * spinning icon) and a signed-out panel that starts sign-in. bindDescriptor casts the descriptor
 * to AccountInfo and calls showLoggedIn or showLoggedOut depending on CommonUtils.isSignedIn().
 * Both of those find their child views through findCachedView, which stores findViewById results
 * in viewCache. The sync animator is built once, on the first signed-in bind, then reused across
 * binds and cancelled on detach. setupViews must inflate the layout before any bind, because the
 * lookups cast their results to non-null view types.
 */
package app.account2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ProgressDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.x_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.SignInCallback
import app.ui.view.debounceClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.gif.GifOptions
import com.cytevex.widget.CircleImageView
import app.account.LogoutDialog
import event.EventParams
import network.GuideSupportChecker
import locale.LocaleHolder
import ui.row.BaseRowView
import ui.row.TextStyle
import signin.DefaultSignInProvider
import app.login.LoginPrefs
import signin.SoundTrackHolder
import melvilor.sleeptracker.sleep.sleepmusic.R
import strings.StringUtils
import style.ViewStyleUtils
import throttle.setDebouncedClickListener
import time.TimeUtils
import toast.ToastUtils
import tracker.EventTracker
import utils.CommonUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The Activity is kept apart from the view context because the logout dialog, the toast and
 * sign-in are all started against it.
 */
class AccountRowView(val activity: Activity) : BaseRowView<TextStyle>(activity, null, 0) {
    val rowContext get() = context

    /**
     * Maps view ids to found children; a failed lookup is not stored, so it is tried again on the
     * next call.
     */
    val viewCache = LinkedHashMap<Int, View>()
    /**
     * Stays null until the first showLoggedIn call; holding one instance per row keeps repeated
     * binds from stacking animations.
     */
    var rotationAnimator: ObjectAnimator? = null

    override fun setupViews() {
        val view = LayoutInflater.from(rowContext).inflate(R.layout.layout_setting_account_row, this)
        applyRipple()
        gravity = Gravity.CENTER_VERTICAL

        // Logout
        view.findViewById<View>(R.id.ll_logout)!!.setDebouncedClickListener {
            LogoutDialog(activity).show()
        }
    }

    override fun bindDescriptor(descriptor: TextStyle) {
        val accountInfo = descriptor as AccountInfo
        // An exception anywhere in binding is printed and swallowed, leaving the row as it was;
        // the inner runCatching treats a failing sign-in check as signed out.
        runCatching {
            this.descriptor = accountInfo
            if (runCatching { CommonUtils.isSignedIn() }.onFailure { it.printStackTrace() }.getOrDefault(false)) {
                showLoggedIn(accountInfo)
            } else {
                showLoggedOut()
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Returns the child with viewId and caches it after the first successful lookup; an absent id
     * returns null and is not cached.
     */
    fun findCachedView(@IdRes viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    fun showLoggedIn(descriptor: AccountInfo) {
        (findCachedView(R.id.cl_logout_container) as ConstraintLayout).visibility = View.GONE
        (findCachedView(R.id.cl_login_container) as ConstraintLayout).visibility = View.VISIBLE

        // The click listener is replaced on every bind so that it carries the latest descriptor.
        setOnClickListener(AccountRowClickListener(descriptor, this))

        var text = ""
        // The avatar URL is read from stored login prefs and falls back to empty; when it is
        // blank, Glide is skipped and the image view keeps whatever it showed before.
        val url = if (CommonUtils.isSignedIn()) LoginPrefs.getPrefs().getString("login_user_photo_url", "") else null
        val avatar = url ?: ""
        (findCachedView(R.id.tv_account_name) as TextView).text = CommonUtils.getCurrentUserIdOrNull()
        ViewStyleUtils.applyStyle(findCachedView(R.id.tv_account_name) as TextView)
        if (!StringUtils.isBlank(avatar)) {
            // Loads the avatar with GIF animation turned off, downsampled and center-cropped into
            // the circular view, showing the default icon until it arrives.
            Glide.with(rowContext).load(avatar).placeholder(R.drawable.icon_avatar_default).set(GifOptions.DISABLE_ANIMATION, true)
                .downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(CenterCrop()).into(findCachedView(R.id.iv_avatar) as CircleImageView)
        }

        val tvSyncTime = findCachedView(R.id.tv_sync_time) as TextView
        val ivSync = findCachedView(R.id.iv_sync) as AppCompatImageView
        val syncStatus = descriptor.syncStatus
        // Built lazily against the cached sync icon: it goes from 0 to 360 over 1000 ms, linear,
        // and repeats until cancelled; the listener finishes the turn when it ends.
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(ivSync, x_2.q("", ""), 0f, 360f).apply {
                interpolator = LinearInterpolator()
                duration = 1000
                repeatCount = ValueAnimator.INFINITE

                addListener(RotationAnimatorListener(ivSync))
            }
        }

        // 0: not synced yet, 1: syncing, 2: synced, 3: sync failed
        when (syncStatus.getStatus()) {
            0 -> {
                text = rowContext.getString(R.string.setting_synchronize)
                tvSyncTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                rotationAnimator?.cancel()
            }

            // Cancelling before starting restarts the spin from its first frame even if it was
            // already running.
            1 -> {
                rotationAnimator?.cancel()
                text = rowContext.getString(R.string.sync_progress)
                rotationAnimator?.start()
            }

            2 -> {
                val syncTime = syncStatus.getTime()
                val now = System.currentTimeMillis()
                // Picks the label by the age of the sync, and the first matching branch wins:
                // today, within the last 24 hours, this week, this year, or older. For example, a
                // sync at 23:00 the previous day, checked at 09:00, falls before the start of
                // today but after now minus one day, so it reads as yesterday.
                text = rowContext.getString(
                    R.string.last_sync,
                    if (syncTime >= TimeUtils.getStartOfDay(now)) {
                        val sdf = SimpleDateFormat(x_2.q("", ""), LocaleHolder.appLocale)
                        sdf.format(Date(syncTime))
                    } else if (syncTime >= Calendar.getInstance().apply {
                            timeInMillis = now
                            add(Calendar.DAY_OF_WEEK, -1)
                        }.timeInMillis) {
                        rowContext.getString(R.string.yesterday)
                    } else if (syncTime >= TimeUtils.getStartOfWeek(now)) {
                        val sdf = SimpleDateFormat(x_2.q("", ""), LocaleHolder.appLocale)
                        sdf.format(Date(syncTime))
                    } else if (syncTime >= TimeUtils.getStartOfYear(now)) {
                        val sdf = SimpleDateFormat(x_2.q("", ""), LocaleHolder.appLocale)
                        sdf.format(Date(syncTime))
                    } else {
                        val sdf = SimpleDateFormat(x_2.q("", ""), LocaleHolder.appLocale)
                        sdf.format(Date(syncTime))
                    }
                )

                tvSyncTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                rotationAnimator?.cancel()
            }

            3 -> {
                text = rowContext.getString(R.string.sync_failed)
                tvSyncTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                rotationAnimator?.cancel()
            }

            else -> {}
        }

        // An unknown status leaves text empty, which clears the label.
        tvSyncTime.text = text
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless animation once the view leaves the window; a cancel also fires
        // onAnimationEnd, so the listener still runs its completing turn.
        rotationAnimator?.cancel()
    }

    fun showLoggedOut() {
        (findCachedView(R.id.cl_logout_container) as ConstraintLayout).visibility = View.VISIBLE
        (findCachedView(R.id.cl_login_container) as ConstraintLayout).visibility = View.GONE
        (findCachedView(R.id.cl_logout_container) as ConstraintLayout).debounceClick {
            val activity = this@AccountRowView.activity
            // With no network, sign-in is not started; a tracking event is logged and a toast is
            // shown instead.
            if (!GuideSupportChecker.isNetworkAvailable(activity)) {
                EventTracker.getInstance().track(x_2.q("", ""), false, EventParams())
                val message = activity.getString(R.string.network_try_again)
                x_2.q("", "")
                x_2.q("", "")
                ToastUtils.show(activity, message, 0)
            } else {
                // The shared SoundTrackHolder state is filled in order: first the callback, then
                // the provider, which attaches to the activity, then the start event.
                SoundTrackHolder.callback = SignInCallback(activity)

                DefaultSignInProvider().also { SoundTrackHolder.provider = it }.attach(activity)

                SoundTrackHolder.logEvent("login_start", "")

                val context = SoundTrackHolder.provider?.context
                if (context != null) {
                    // Any earlier progress dialog is dismissed first so the holder tracks only
                    // one; the new dialog can be cancelled by the user.
                    SoundTrackHolder.dismissProgress()
                    val dialog = ProgressDialog.show(context, null, context.getString(R.string.loading))
                    SoundTrackHolder.progressDialog = dialog
                    dialog?.setCancelable(true)
                }
            }
        }
    }
}
