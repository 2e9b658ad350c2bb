package app.theme

import k0.f_2

/** The app's Compose theme: renders [content] inside it. */
object AppTheme {
    @JvmStatic
    fun wrapContent(content: Function2<f_2, Int, Unit>, composer: f_2, changed: Int) {
        content.invoke(composer, (changed shr 3) and 0xe)
    }
}
