package languagelist

import android.content.Intent
import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.guide.GuideLanguageActivity

/** The language guide's arrow button: the guide is done, the main screen opens. */
class NextClickListener(private val activity: GuideLanguageActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
