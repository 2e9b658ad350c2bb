/*
 * Shows a bottom sheet with the signed-in account's id, avatar and a subtitle, and offers to log
 * out or cancel. The binding is built lazily the first time `binding` is read, which happens in
 * onCreate through setContentView, so the view lookups run once per dialog. onCreate then fills
 * the views from CommonUtils and LoginPrefs, loads the avatar with Glide and wires the close,
 * cancel and logout actions.
 */
package app.account

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.x_2
import app.binding.ViewLookup
import app.login.LoginHelper
import app.login.LoginPrefs
import app.cytetro.api.CommonUtils
import app.ui.base.PickerBottomSheetDialog
import app.ui.view.debounceClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.gif.GifOptions
import com.cytevex.widget.CircleImageView
import databinding.LogoutDialogBinding
import logging.ErrorLogger
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.view.RoundCornerImageView
import melvilor.sleeptracker.sleep.sleepmusic.view.roundview.DJRoundConstraintLayout
import melvilor.sleeptracker.sleep.sleepmusic.view.roundview.DJRoundTextView

class LogoutDialog(val activity: Activity) : PickerBottomSheetDialog(activity) {
    companion object {
        const val defaultFlag = 0
    }

    // Inflates the layout and binds its views; throws if a required view is missing.
    private val bindingLazy = lazy {
        val view = layoutInflater.inflate(R.layout.layout_logout_dialog, null, false)
        // missingId is updated before each lookup, so a failed lookup reports that view's id. For
        // example, if iv_account and iv_close are found but iv_google is not, the message names
        // iv_google.
        var missingId = R.id.iv_account
        val ivAccount = ViewLookup.findChild(view, R.id.iv_account) as CircleImageView?
        if (ivAccount != null) {
            missingId = R.id.iv_close
            val ivClose = ViewLookup.findChild(view, R.id.iv_close) as RoundCornerImageView?
            if (ivClose != null) {
                missingId = R.id.iv_google
                // iv_google is only checked for presence and is not passed into the binding.
                if ((ViewLookup.findChild(view, R.id.iv_google) as ImageView?) != null) {
                    // This is a hard cast, so a layout whose root is another type throws
                    // ClassCastException. The same root also fills the fourth slot, which onCreate
                    // reads as binding.container.
                    val root = view as DJRoundConstraintLayout
                    missingId = R.id.tv_account
                    val tvAccount = ViewLookup.findChild(view, R.id.tv_account) as TextView?
                    if (tvAccount != null) {
                        missingId = R.id.tv_cancel
                        val tvCancel = ViewLookup.findChild(view, R.id.tv_cancel) as DJRoundTextView?
                        if (tvCancel != null) {
                            missingId = R.id.tv_logout
                            val tvLogout = ViewLookup.findChild(view, R.id.tv_logout) as DJRoundTextView?
                            if (tvLogout != null) {
                                missingId = R.id.tv_sub_title
                                val tvSubTitle = ViewLookup.findChild(view, R.id.tv_sub_title) as AppCompatTextView?
                                if (tvSubTitle != null) {
                                    return@lazy LogoutDialogBinding(
                                        root, ivAccount, ivClose, root, tvAccount, tvCancel, tvLogout, tvSubTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its full resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(x_2.q("", "") + resourceName)
    }

    /**
     * The first read inflates the layout, and later reads return the same binding.
     */
    val binding: LogoutDialogBinding
        get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of binding, so inflation and every lookup happen here, after
        // super.onCreate.
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        binding.container.visibility = View.VISIBLE
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // A null id leaves the TextView with no text.
        binding.tvAccount.text = CommonUtils.getCurrentUserIdOrNull()

        val requestManager = Glide.with(context.applicationContext)
        // When the user is logged out, the stored photo URL is never read, so no earlier account's
        // avatar is requested.
        val photoUrl = if (CommonUtils.isLoggedIn()) {
            LoginPrefs.getPreferences().getString("login_user_photo_url", "") ?: ""
        } else {
            ""
        }
        // Disabling GIF animation keeps a single frame. CENTER_OUTSIDE downsampling is applied
        // before CircleCrop produces the round avatar.
        requestManager.load(photoUrl)
            .placeholder(R.drawable.icon_user_default)
            .set(GifOptions.DISABLE_ANIMATION, true)
            .downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(CircleCrop())
            .into(binding.ivAccount)

        // Falls back to the first non-empty value among the user's linked providers.
        var subTitle: String? = ""
        if (CommonUtils.isLoggedIn()) {
            val auth = CommonUtils.getFirebaseAuth()
            val userValue = auth?.f?.A()
            subTitle = userValue
            // The linked entries are scanned only when the direct value is null or empty and auth
            // exists. For example, entries whose values are null, "" and "x" yield "x", because
            // the loop stops at the first non-empty one.
            if (userValue.isNullOrEmpty() && auth != null) {
                val user = auth.f
                if (user != null) {
                    for (info in user.F()) {
                        val providerValue = info?.A() ?: ""
                        if (providerValue.isNotEmpty()) {
                            subTitle = providerValue
                            break
                        }
                    }
                }
            }
        }
        // GONE removes the row from the layout, so an empty subtitle takes up no space.
        if (subTitle.isNullOrEmpty()) {
            binding.tvSubTitle.visibility = View.GONE
        } else {
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.tvSubTitle.text = subTitle
        }

        // The dialog is dismissed before LoginHelper.logout runs, and the log call follows the
        // logout.
        binding.tvLogout.debounceClick {
            dismiss()
            LoginHelper.logout(activity)
            ErrorLogger.reporter.logp(x_2.q("", ""))
        }

        binding.tvCancel.debounceClick {
            dismiss()
        }
    }
}
