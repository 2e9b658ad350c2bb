package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.events.ErrorLogger

/**
 * Base of the custom-sounds tab: inflates [layoutResId], runs initView once the view exists and
 * clearCache when it goes. Each app event named by [trackedTypes] goes to onAction and means
 * the tab's data changed (onDataChanged).
 */
abstract class BaseFragment : Fragment(), ErrorLogger.Subscriber {

    abstract val layoutResId: Int

    open val trackedTypes: Array<String?>? get() = null

    /** True while the fragment has its view. */
    val isViewAttached: Boolean get() = isAdded && view != null

    fun requireRootView(): View = requireView()

    open fun initView() {}

    open fun clearCache() {}

    open fun onDataChanged() {}

    /** An app event named by [trackedTypes], with its arguments. */
    open fun onAction(action: String, vararg params: Any?) {}

    override fun onEvent(type: String, vararg args: Any?) {
        onAction(type, *args)
        onDataChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = trackedTypes?.filterNotNull()?.toTypedArray() ?: arrayOf()
        ErrorLogger.instance.register(this, *types)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onDestroy() {
        ErrorLogger.instance.unregister(this)
        super.onDestroy()
    }
}
