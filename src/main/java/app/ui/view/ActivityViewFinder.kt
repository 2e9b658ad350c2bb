/*
 * A function object that looks up a view by resource ID in an activity's content.
 */
package app.ui.view

import android.app.Activity
import android.view.View

object ActivityViewFinder : (Activity, Int) -> View? {

    override fun invoke(activity: Activity, resId: Int): View? {
        return activity.findViewById(resId)
    }
}
