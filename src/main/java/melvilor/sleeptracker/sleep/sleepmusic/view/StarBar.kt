/*
 * Horizontal row of StarView children showing a fractional rating. The constructor reads the star
 * count, size, spacing, colour, drawable and dimmed alpha from styled attributes, then adds
 * exactly maxCount stars. The percent setter fills whole stars, dims the unlit ones and gives one
 * star a partial fill.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import app.dispatch.DimensionUtils
import app.draw.AppUtils
import java.math.BigDecimal
import rating.StarView
import melvilor.sleeptracker.sleep.sleepmusic.R

@SuppressLint("ViewConstructor")
class StarBar
constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val stars = arrayListOf<StarView>()
    val maxCount: Int
    private val starDrawableRes: Int
    private val starSpacing: Int
    private val starWidth: Int
    private val starHeight: Int

    private var highlightColor: Int = Color.YELLOW
    private var starAlpha: Float = 1.0f

    /**
     * 设置点亮的比例，1f 为全部点亮
     */
    var percent = 1f
        set(value) {
            field = value
            val p = value
            val count = maxCount
            // Example with 5 stars and percent 0.7: index is 3, so stars 0 to 2 are full and the
            // rest are empty and drawn at starAlpha. Values above 1 clamp so that every star is
            // lit.
            var index = (count.toFloat() * p).toInt()
            if (index > count) {
                index = count
            }
            for (i in 0 until count) {
                stars[i].setPercent(if (i < index) 1f else 0f)
                stars[i].alpha = if (i < index) 1f else starAlpha
            }
            // The star at index gets the remainder as a fraction of one star's share, for example
            // (0.7 - 0.6) / 0.2 = 0.5. Passing the string through BigDecimal rounds float noise to
            // one decimal. This step is skipped when every star is lit or when percent is 0.
            if (index != count && percent != 0f) {
                stars[index].setPercent(BigDecimal(((p - index * (1f / count)) / (1f / count)).toString()).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat())
            }
            invalidate()
        }

    init {
        context.obtainStyledAttributes(attrs, AppUtils.SB_VIEW_ATTRS, 0, 0).run {
            maxCount = getInteger(1, 5)
            starSpacing = getDimensionPixelSize(5, DimensionUtils.roundToInt(AppUtils.dpToPx(1)))
            highlightColor = getColor(3, Color.YELLOW)
            starDrawableRes = getResourceId(0, R.drawable.ic_icon_rate_star)
            starAlpha = getFloat(4, 1f)
            starWidth = getLayoutDimension(6, ViewGroup.LayoutParams.WRAP_CONTENT)
            starHeight = getLayoutDimension(2, ViewGroup.LayoutParams.WRAP_CONTENT)
            recycle()
        }
        (0 until maxCount).forEach { index ->
            val star = StarView(context)
            star.setHighlightColor(highlightColor)
            stars.add(star)
            // The first star gets no left margin, so starSpacing only appears between stars.
            val lp = LayoutParams(starWidth, starHeight)
            if (index == 0) {
                lp.leftMargin = 0
            } else {
                lp.leftMargin = starSpacing
            }
            star.alpha = starAlpha
            star.setDrawableRes(starDrawableRes)
            addView(star, lp)
        }
    }
}
