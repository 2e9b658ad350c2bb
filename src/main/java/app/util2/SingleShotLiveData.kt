package app.util2

import androidx.lifecycle.LiveData

class SingleShotLiveData : LiveData<Boolean>() {

    override fun onActive() {
        if (SharedFlags.pending) {
            setValue(true)
            SharedFlags.pending = false
        }
    }
}
