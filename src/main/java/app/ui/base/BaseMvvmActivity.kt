/*
 * Base activity whose toolbar step obtains an activity-scoped SleepSoundModel, stores it as
 * baseViewModel, then calls initContent.
 */
package app.ui.base

import androidx.lifecycle.ViewModelProvider
import app.statistics.SleepSoundModel
import ui.base.LifecycleActivity

abstract class BaseMvvmActivity<VM : BaseViewModel> : LifecycleActivity() {
/**
 * Assigned only in initToolbar; reading it before then throws.
 */
lateinit var baseViewModel: VM
override fun listEvents(): Array<String> {
return arrayOf()
}
override fun onEvent(event: String, vararg args: Any?) {
}
final override fun initToolbar() {
val viewModelProvider = ViewModelProvider(this)
// The view model is always resolved as SleepSoundModel
baseViewModel = viewModelProvider[SleepSoundModel::class.java] as VM
initContent()
}
abstract fun initContent()
}
