package callbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle
import lifecycle.ActivityStack

/**
 * Keeps [ActivityStack] in step with the app's activities: each created activity is added, and
 * removed again when it is destroyed.
 */
class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStack.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.remove(activity)
    }
}
