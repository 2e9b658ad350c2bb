package app.statistics

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

class SleepUserDataModel : BaseViewModel() {

    init {
        MutableLiveData<Any>()
    }

    val dataSources = MutableLiveData<List<UserDataSource>>()
}
