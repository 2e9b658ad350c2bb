package ktx

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The coroutine scope of an activity's lifecycle; [d] starts a block in it. */
class LifecycleScope(val scope: LifecycleCoroutineScope) : CoroutineScope by scope {
    fun d(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}

/** The lifecycle coroutine scope of this owner (the lifecycle keeps one scope per owner). */
fun LifecycleOwner.getOrCreateLifecycleScope(): LifecycleScope = LifecycleScope(lifecycleScope)

/** Dark status bar icons when [light] is true (for light backgrounds), light icons otherwise. */
fun setStatusBarLightMode(light: Boolean, activity: Activity) {
    val window = activity.window
    WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = light
}
