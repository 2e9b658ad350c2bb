/*
 * Handles rating prompt outcomes for the main activity. Rate now and feedback both set the shared
 * rating status to 3 and store it through Prefs. Feedback then also opens a feedback email.
 */
package app.main

import androidx.compose.ui.platform.x_2
import app.support2.FeedbackMailer
import ratelistener.RatingListener
import app.review.RatingState
import app.util2.Prefs
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

class AuthCallback(private val activity: MainActivity) : RatingListener {
    override fun onError(e: Exception?) { x_2.q("", "") }
    override fun onSubmitted(title: String?, message: String) { x_2.q("", ""); x_2.q("", "") }
    override fun onShown() {}
    override fun onRateNow() {
        // The in-memory status and the stored preference are written together so they stay in
        // step.
        RatingState.ratingStatus = 3
        Prefs.getInstance(activity).putInt(RatingState.ratingStatus, RatingState.ratingPrefKey)
    }
    override fun onRateLater() {}
    override fun onFeedback() {
        RatingState.ratingStatus = 3
        Prefs.getInstance(activity).putInt(RatingState.ratingStatus, RatingState.ratingPrefKey)
        FeedbackMailer.sendFeedbackEmail(activity)
    }
}
