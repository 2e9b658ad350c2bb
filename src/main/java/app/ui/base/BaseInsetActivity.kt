/*
 * Base activity that relays activity results to its added fragments and, in its view model setup
 * step, configures the status bar and pushes an optional target view down by the status bar
 * height.
 */
package app.ui.base

import android.content.Intent
import android.view.View
import app.util3.AppUtils
import ui.base.BaseActivity

abstract class BaseInsetActivity : BaseActivity() {
final override fun onActivityResult(
requestCode: Int,
resultCode: Int,
data: Intent?
) {
super.onActivityResult(requestCode, resultCode, data)
if (supportFragmentManager.fragments.size > 0) {
supportFragmentManager.fragments.apply {
for (fragment in this) {
if (fragment.isAdded) {
fragment.onActivityResult(requestCode, resultCode, data)
}
}
}
}
}
final override fun initViewModels() {
AppUtils.configureStatusBar(false, this)
getInsetTarget()?.let {
val topInset = AppUtils.getStatusBarHeight(it.context)
it.setPadding(
it.paddingLeft, it.paddingTop + topInset,
it.paddingRight, it.paddingBottom
)
}
}
/**
 * Returns null by default, so no padding is applied unless a subclass names a view.
 */
open fun getInsetTarget(): View? {
val root: View? = null
return root
}
}
