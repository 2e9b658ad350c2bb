package app.ads2

import androidx.appcompat.app.e_2

class AdManager(val activity: e_2) :
    AbsRewardAds() {

    interface Listener {
        fun onStart()
        fun onShown()
        fun onResult(success: Boolean)
        fun onDismissed()
    }

    class Factory {
        fun getInstance(activity: e_2) =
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
