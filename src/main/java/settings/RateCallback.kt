package settings

import app.support2.FeedbackMailer
import ratelistener.RatingListener

/**
 * Rate-us dialog opened from the Me tab. A 5-star review has already opened the store; a lower
 * rating opens the feedback mail.
 */
class RateCallback(private val fragment: SettingFragment) : RatingListener {
    override fun onFeedback() {
        val activity = fragment.activity ?: return
        FeedbackMailer.sendFeedbackEmail(activity)
    }
}
