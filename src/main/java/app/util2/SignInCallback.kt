/*
 * Turns login outcomes into toasts; errors and successes are also logged through ErrorLogger with
 * a false or true flag, while cancellation only shows a toast.
 */
package app.util2

import android.app.Activity
import androidx.compose.ui.platform.x_2
import app.account.LoginResult
import app.draw.AppUtils2
import app.errors.ErrorLogger
import app.login.LoginListener
import melvilor.sleeptracker.sleep.sleepmusic.R

class SignInCallback(private val activity: Activity) : LoginListener {

    override fun onError(e: Exception) {
        ErrorLogger.getInstance().logEvent(x_2.q("", ""), false, e)
        AppUtils2.showToast(activity, activity.getString(R.string.login_error),0)
     }


    override fun onCancel() {
        AppUtils2.showToast(activity, activity.getString(R.string.login_canceled),0)
    }

    override fun onSuccess(result: LoginResult) {
        ErrorLogger.getInstance().logEvent(x_2.q("", ""), true)
        AppUtils2.showToast(activity, activity.getString(R.string.sign_in_toast),0)
    }
}
