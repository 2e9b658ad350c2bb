package app.settings

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** Base of the settings screens' small dialogs (closed through the shared click router). */
open class SettingDialog(context: Context, themeResId: Int = 0) : AppCompatDialog(context, themeResId)
