package app.util2

import androidx.lifecycle.LiveData

class SingleShotLiveData : LiveData<Boolean>() {

    override fun g() {
        if (SharedFlags.pending) {
            j(true)
            SharedFlags.pending = false
        }
    }
}
