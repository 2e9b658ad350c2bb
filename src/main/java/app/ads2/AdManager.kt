/*
 * Keeps a single AdManager per process: Factory.getInstance builds it on first call under a lock,
 * and later calls return the stored object and ignore the activity they pass, unless instance is
 * set back to null.
 */
package app.ads2

import androidx.appcompat.app.AppCompatActivity

class AdManager(val activity: AppCompatActivity) :
    AbsRewardAds() {

    interface Listener {
        fun onStart()
        fun onShown()
        fun onResult(success: Boolean)
        fun onDismissed()
    }

    class Factory {
        fun getInstance(activity: AppCompatActivity) =
            instance ?: synchronized(this) {
                instance ?: AdManager(activity).also {
                    instance = it
                }
            }
    }

    companion object {

        @Volatile
        var instance: AdManager? = null
        val factory = Factory()
    }
}
