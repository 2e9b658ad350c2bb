package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.events.ErrorLogger

/**
 * Base of the tracker tab: inflates [layoutId]; once the view exists initViewModels, then
 * (after its state is restored) initListeners and onContentReady; onSupportVisible each time it
 * is shown; clearViews when the view goes. Receives the app events named by obtainPages.
 */
abstract class BaseFragment : Fragment(), ErrorLogger.Subscriber {

    abstract val layoutId: Int

    private var contentReady = false

    fun getHostActivity(): FragmentActivity = requireActivity()

    fun hostActivity(): FragmentActivity = getHostActivity()

    open fun initViewModels() {}

    open fun initListeners() {}

    open fun onContentReady() {}

    open fun onSupportVisible() {}

    /** Called by a subclass once it has handled being shown; nothing further to do here. */
    open fun doneInVisible() {}

    open fun clearViews() {}

    open fun obtainPages(): Array<String> = arrayOf()

    override fun onEvent(event: String, vararg args: Any?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorLogger.instance.register(this, *obtainPages())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModels()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (!contentReady) {
            contentReady = true
            initListeners()
            onContentReady()
        }
    }

    override fun onResume() {
        super.onResume()
        onSupportVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        contentReady = false
        clearViews()
    }

    override fun onDestroy() {
        ErrorLogger.instance.unregister(this)
        super.onDestroy()
    }
}
