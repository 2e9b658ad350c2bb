package tips

import android.content.Context
import android.widget.Toast

/** Short tips shown as toasts. */
object TipUtils {
    @JvmStatic
    fun show(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
