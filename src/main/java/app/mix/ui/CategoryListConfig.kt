package app.mix.ui

import app.draw.AppUtils
import app.util2.DecorationMode
import app.util2.SpaceItemDecoration

/** Spacing of the Mixes screen's category tabs: a row with 10 dp between tabs. */
object CategoryListConfig : (SpaceItemDecoration) -> Unit {
    override fun invoke(decoration: SpaceItemDecoration) {
        decoration.edgeMode = DecorationMode.HORIZONTAL
        decoration.setSpacing(AppUtils.dpToPxRounded(10), 0)
    }
}
