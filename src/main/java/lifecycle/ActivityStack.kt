package lifecycle

import android.app.Activity

/**
 * The app's open activities, oldest first. The activity lifecycle callbacks add each created
 * activity and remove it when destroyed.
 */
object ActivityStack {

    @JvmField
    val activities: MutableList<Activity> = ArrayList()

    @JvmStatic
    @Synchronized
    fun add(activity: Activity) {
        activities.add(activity)
    }

    @JvmStatic
    @Synchronized
    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    /** True when an activity of this class is open and not finishing. */
    @JvmStatic
    @Synchronized
    fun isRunning(activityClass: Class<*>): Boolean =
        activities.any { it.javaClass == activityClass && !it.isFinishing }

    @JvmStatic
    @Synchronized
    fun containsActivity(activityClass: Class<*>): Boolean =
        activities.any { it.javaClass == activityClass }
}
