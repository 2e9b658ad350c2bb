package app.mix.ui

import app.draw.AppUtils
import app.util2.DecorationMode
import app.util2.SpaceItemDecoration

/** Spacing of a Mixes page's list: a grid with 15 dp between tiles. */
class MixesListConfig private constructor() : (SpaceItemDecoration) -> Unit {
    override fun invoke(decoration: SpaceItemDecoration) {
        decoration.edgeMode = DecorationMode.GRID
        decoration.setSpacing(AppUtils.dpToPxRounded(15), AppUtils.dpToPxRounded(15))
    }

    companion object {
        @JvmField
        val instance = MixesListConfig()
    }
}
