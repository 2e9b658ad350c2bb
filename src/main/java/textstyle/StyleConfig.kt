package textstyle

import android.graphics.Typeface

/** Text appearance carried by a span: color, size in pixels and typeface (null = unchanged). */
class StyleConfig(
    val color: Int? = null,
    val textSize: Float? = null,
    val typeface: Typeface? = null
)
