package attrs

import melvilor.sleeptracker.sleep.sleepmusic.R

/** Attribute sets of the app's custom views; the order gives the indices the views read. */
object Styleable {
    /** 0 all corners, 1 bottom left, 2 top left, 3 bottom right, 4 top right. */
    @JvmField
    val ROUND_CORNER_IMAGE_VIEW = intArrayOf(
        R.attr.all_radius,
        R.attr.left_bottom_radius,
        R.attr.left_top_radius,
        R.attr.right_bottom_radius,
        R.attr.right_top_radius
    )

    @JvmField
    val VIEW_PAGER_LINE_INDICATOR = intArrayOf(
        R.attr.vpi_animation,
        R.attr.vpi_gap_width,
        R.attr.vpi_line_corner,
        R.attr.vpi_line_height,
        R.attr.vpi_num,
        R.attr.vpi_selected_gradient_end_color,
        R.attr.vpi_selected_gradient_start_color,
        R.attr.vpi_selected_width,
        R.attr.vpi_unselected_color,
        R.attr.vpi_unselected_width
    )
}
