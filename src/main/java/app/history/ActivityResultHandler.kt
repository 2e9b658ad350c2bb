/*
 * Reacts to the result of a launched activity. Only a RESULT_OK result whose returned intent
 * carries a non-null string extra, under the key from x_2.q, makes the fragment open its tracker.
 * Any other result is ignored.
 */
package app.history

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.ui.platform.x_2
import com.cytevex.widget.calendarview.CalendarView

class ActivityResultHandler(private val fragment: TrackerFragment): ActivityResultCallback<ActivityResult>, CalendarView.h_2 {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val dataTemp: Intent? = result.data
            val result = dataTemp?.getStringExtra(x_2.q("", ""))
            if (result != null) {
                fragment.openScrollByPixelsTracker()
            }
        }
    }
}
