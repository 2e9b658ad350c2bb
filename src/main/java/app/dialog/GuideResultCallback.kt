package app.dialog

import androidx.appcompat.app.AppCompatActivity

/** Runs [onResult] when the permission guide is done, unless its screen is already closing. */
class GuideResultCallback(private val activity: AppCompatActivity, private val onResult: () -> Unit) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing || activity.isDestroyed) return
        onResult()
    }
}
