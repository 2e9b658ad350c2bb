package signin

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import app.account.LoginResult
import app.login.LoginListener
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

/**
 * Google sign-in from an activity: [attach] opens the sign-in screen for request 30001; the
 * activity's result comes back through SignInHolder.helper to [onSignInSuccess] or to the
 * [listener] (SoundTrackHolder.callback) as an error or a cancel.
 */
class DefaultSignInProvider {
    var activity: Activity? = null
    var listener: LoginListener? = null

    val context: Context?
        get() = activity

    fun attach(activity: Activity) {
        this.activity = activity
        listener = SoundTrackHolder.callback
        SignInHolder.helper = this
        try {
            activity.startActivityForResult(Intent(activity, SignInHubActivity::class.java), 30001)
        } catch (e: ActivityNotFoundException) {
            SoundTrackHolder.dismissProgress()
            listener?.onError(SignInException("Sign Google Failed:" + e.message, e))
        }
    }

    fun onSignInSuccess(account: GoogleSignInAccount) {
        SoundTrackHolder.dismissProgress()
        SoundTrackHolder.logEvent("login_success", "")
        // The Google account signs in to Firebase Auth, whose user the account row and the sync read.
        FirebaseAuth.getInstance().f = FirebaseUser(account.id)
        listener?.onSuccess(LoginResult(account.id))
    }
}
