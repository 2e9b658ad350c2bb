package screen

import android.app.Activity
import android.graphics.Color
import android.view.View

/** Lets a full-screen page draw behind a transparent status bar. */
object WindowHelper {
    @JvmStatic
    fun apply(activity: Activity) {
        val window = activity.window
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
