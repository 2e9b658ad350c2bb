/*
 * Holds activity-shared LiveData for the chosen mix and for unlock requests.
 */
package app.brivelin

import androidx.lifecycle.MutableLiveData
import app.model.Resource
import app.ui.base.BaseViewModel

class BriveLinViewModel : BaseViewModel() {
    val selectedMix = MutableLiveData<Resource>() // Lưu âm thanh được chọn
    val unlockRequest = MutableLiveData<Resource>()
}
