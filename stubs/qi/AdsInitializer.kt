// Stand-in for an ads SDK initializer (not served here): keeps the options it was started with; debug mode is off.
package qi

import android.app.Activity

object AdsInitializer {
    @JvmField
    var debugMode: Boolean = false

    @JvmField
    var options: Options? = null

    @JvmStatic
    fun init(activity: Activity, options: Options) {
        this.options = options
    }

    class Options {
        var name: String = ""
        var count: Int = 0
    }
}
