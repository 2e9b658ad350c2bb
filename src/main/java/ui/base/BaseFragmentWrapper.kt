package ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.events.ErrorLogger
import app.ui.base.ServiceBoundActivity
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService.SoundBinder

/**
 * Base of the service-bound screens (through [ServiceBoundActivity]): onCreate sets up the window,
 * inflates the layout the screen names in [getLayoutId], runs the integrity check, then the
 * screen's view and data hooks. Each screen overrides the hooks it needs; the rest do nothing.
 * The app events named by [getEventNames] reach [onEvent] while the screen exists.
 */
abstract class BaseFragmentWrapper : AppCompatActivity(), ErrorLogger.Subscriber {

    /** The sound service binder once the screen is bound to the service, else null. */
    val boundService: SoundBinder?
        get() = (this as? ServiceBoundActivity)?.soundService

    val binder: SoundBinder?
        get() = boundService

    abstract fun getLayoutId(): Int

    // Window and status bar set-up, run before the layout is inflated.
    open fun initStatusBar() {}

    open fun setupStatusBar() {}

    open fun configureWindow() {}

    // Signature check, run once the layout is in place.
    open fun verifyIntegrity() {}

    // View set-up.
    open fun initView() {}

    open fun initViews() {}

    open fun onCreateContent() {}

    // Data loading and observers.
    open fun initData() {}

    open fun observeViewModel() {}

    /** Names of the app events this screen listens for; each arrives through [onEvent]. */
    open fun getEventNames(): Array<String> = arrayOf()

    override fun onEvent(event: String, vararg args: Any) {}

    open fun onServiceDisconnected() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        setupStatusBar()
        configureWindow()
        setContentView(getLayoutId())
        verifyIntegrity()
        initView()
        initViews()
        onCreateContent()
        initData()
        observeViewModel()
        ErrorLogger.instance.register(this, *getEventNames())
    }

    override fun onDestroy() {
        super.onDestroy()
        ErrorLogger.instance.unregister(this)
    }
}
