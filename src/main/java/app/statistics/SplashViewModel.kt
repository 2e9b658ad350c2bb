/*
 * Has no members of its own beyond BaseViewModel.
 */
package app.statistics

import app.ui.base.BaseViewModel

class SplashViewModel : BaseViewModel() {

}
