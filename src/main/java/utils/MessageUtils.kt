package utils

import android.content.Context
import android.widget.Toast

/** Short messages to the user. */
object MessageUtils {
    @JvmStatic
    fun showMessage(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
