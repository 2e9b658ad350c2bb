/*
 * A single static slot for the activity last created or resumed; it becomes null when that
 * activity is destroyed.
 */
package app.main

import android.annotation.SuppressLint
import android.app.Activity

/**
 * 当前页
 */
@SuppressLint("StaticFieldLeak")
internal object CurrentActivity {

    var current: Activity? = null
}
