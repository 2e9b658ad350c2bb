package base

import androidx.appcompat.app.AppCompatActivity

/** Base of the plain screens that build their own layout in onCreate. */
open class BaseActivity : AppCompatActivity()
