/*
 * Fragment base that inflates its ViewBinding through createBinding, returns the binding root as
 * its view, and after view creation runs initViews then bindListeners.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<T : ViewBinding> : Fragment() {
/**
 * Assigned in onCreateView; accessing it earlier throws.
 */
lateinit var binding: T
final override fun onCreateView(
inflater: LayoutInflater, container: ViewGroup?,
savedInstanceState: Bundle?
): View {
binding = createBinding(layoutInflater, container)
return binding.root
}
abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T
/**
 * These final overrides only call super, keeping subclasses from overriding these lifecycle steps.
 */
final override fun onPause() {
super.onPause()
}
final override fun onDestroyView() {
super.onDestroyView()
}
final override fun onDestroy() {
super.onDestroy()
}
final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
super.onViewCreated(view, savedInstanceState)
initViews()
bindListeners()
}
abstract fun initViews()
open fun bindListeners() {
// Optional override
}
}
