package signin

import android.app.ProgressDialog
import android.util.Log
import app.login.LoginListener

/**
 * The sign-in in progress: the provider doing it, the listener told about the result and the
 * progress dialog shown meanwhile.
 */
object SoundTrackHolder {
    private const val TAG = "SignIn"

    @JvmStatic
    var callback: LoginListener? = null

    @JvmStatic
    var provider: DefaultSignInProvider? = null

    @JvmStatic
    var progressDialog: ProgressDialog? = null

    /** Analytics event of the sign-in flow; analytics is not served here, so it is only logged. */
    @JvmStatic
    fun logEvent(name: String, value: String) {
        Log.d(TAG, "$name $value")
    }

    @JvmStatic
    fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }
}
