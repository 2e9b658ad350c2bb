/*
 * Memberless ViewModel subclass serving as the upper bound for BaseMvvmActivity's view model type.
 */
package app.ui.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
