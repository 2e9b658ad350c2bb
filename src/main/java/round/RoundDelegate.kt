/*
 * Turns a view's round attributes into one GradientDrawable and sets it as the view's background,
 * wrapped in a RippleDrawable when rippleEnable is set. The init block reads the attributes once
 * and calls updateRound. After that, callers change the public fields and call updateRound or
 * update to rebuild the same drawable instance. halfRoundCorner needs the view's height, so it
 * only takes effect in a call made after layout.
 */
package round

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import app.draw.AppUtils

/**
 * Rounded background of a DJRound view, from its rv_* attributes: a solid color or a start/end
 * gradient, an optional stroke and ripple, and the corner radii (all corners from rv_radius, or
 * each one; rv_halfRoundCorner makes the ends fully round). [updateRound] applies it again after
 * layout, when the height is known.
 */
class RoundDelegate(private val view: View, attrs: AttributeSet?) {
    /**
     * With these defaults nothing visible is drawn unless attributes set them. A value of 0 in
     * startColor and endColor means "no gradient", so a fully transparent black can't start a
     * gradient on its own.
     */
    var backgroundColor = Color.TRANSPARENT
    var startColor = 0
    var endColor = 0
    var strokeColor = Color.TRANSPARENT
    var strokeWidth = 0
    /**
     * A radius above 0 overrides the four per-corner radii.
     */
    var radius = 0f
    var topLeftRadius = 0f
    var topRightRadius = 0f
    var bottomLeftRadius = 0f
    var bottomRightRadius = 0f
    var halfRoundCorner = false
    var rippleEnable = false
    var rippleColor = Color.TRANSPARENT

    private val drawable = GradientDrawable()

    init {
        if (attrs != null) {
            // Each getter reads its position in AppUtils.ROUND_VIEW_ATTRS, so that array's order
            // decides which attribute each line gets. Position 0 is not read.
            val a = view.context.obtainStyledAttributes(attrs, AppUtils.ROUND_VIEW_ATTRS)
            backgroundColor = a.getColor(1, Color.TRANSPARENT)
            bottomLeftRadius = a.getDimension(2, 0f)
            bottomRightRadius = a.getDimension(3, 0f)
            endColor = a.getColor(4, 0)
            halfRoundCorner = a.getBoolean(5, false)
            radius = a.getDimension(6, 0f)
            rippleColor = a.getColor(7, Color.TRANSPARENT)
            rippleEnable = a.getBoolean(8, false)
            startColor = a.getColor(9, 0)
            strokeColor = a.getColor(10, Color.TRANSPARENT)
            strokeWidth = a.getDimensionPixelSize(11, 0)
            topLeftRadius = a.getDimension(12, 0f)
            topRightRadius = a.getDimension(13, 0f)
            a.recycle()
        }
        // The view has not been laid out yet, so its height is 0 and halfRoundCorner falls back to
        // radius or the per-corner radii until a later call.
        updateRound()
    }

    /** Same as [updateRound]. */
    fun update() = updateRound()

    fun updateRound() {
        // Either color being non-zero picks a left-to-right gradient and ignores backgroundColor.
        // For example, start red and end 0 fade from red to transparent.
        if (startColor != 0 || endColor != 0) {
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            drawable.colors = intArrayOf(startColor, endColor)
        } else {
            drawable.setColor(backgroundColor)
        }
        drawable.setStroke(strokeWidth, strokeColor)
        // Priority is half-round, then radius, then the per-corner radii. A height of 48 gives
        // radius 24, which makes both ends semicircles.
        if (halfRoundCorner && view.height > 0) {
            drawable.cornerRadius = view.height / 2f
        } else if (radius > 0f) {
            drawable.cornerRadius = radius
        } else {
            // cornerRadii takes x and y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so each radius appears twice.
            drawable.cornerRadii = floatArrayOf(
                topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
            )
        }
        // With no mask layer, the ripple is masked by its content, so it follows the same rounded
        // shape.
        if (rippleEnable) {
            view.background = RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, null)
        } else {
            view.background = drawable
        }
    }
}
