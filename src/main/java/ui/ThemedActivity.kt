package ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import theme.ThemeHelper

/** A plain screen with the app's dark window theme. */
open class ThemedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyTheme(this)
    }
}
