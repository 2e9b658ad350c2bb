package scroll

import android.view.View
import androidx.core.widget.NestedScrollView

/** Shows the toolbar's shadow once the content is scrolled away from the top. */
class ToolbarShadowScrollListener(private val shadow: View) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        shadow.visibility = if (scrollY > 0) View.VISIBLE else View.INVISIBLE
    }
}
