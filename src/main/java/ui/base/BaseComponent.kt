package ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of simple screens: onCreate sets up the status bar, inflates [getLayoutResource] and runs
 * [setupViews].
 */
abstract class BaseComponent : AppCompatActivity() {

    abstract fun getLayoutResource(): Int

    open fun setupViews() {}

    open fun initStatusBar() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        setContentView(getLayoutResource())
        setupViews()
    }
}
