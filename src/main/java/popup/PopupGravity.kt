package popup

import android.graphics.Rect
import android.view.Gravity

/** Where a shown popup ended up against its anchor. */
object PopupGravity {
    /**
     * TOP when the popup lies above the anchor, else BOTTOM; LEFT, RIGHT or CENTER_HORIZONTAL
     * likewise for the horizontal side.
     */
    @JvmStatic
    fun calculate(anchorRect: Rect, popupRect: Rect): Int {
        val vertical = if (popupRect.centerY() < anchorRect.centerY()) Gravity.TOP else Gravity.BOTTOM
        val horizontal = when {
            popupRect.right <= anchorRect.left -> Gravity.LEFT
            popupRect.left >= anchorRect.right -> Gravity.RIGHT
            else -> Gravity.CENTER_HORIZONTAL
        }
        return vertical or horizontal
    }
}
