/*
 * Sets an 11 dp spacing, rounded to pixels, on the mix-type strip's decoration.
 */
package app.brivelin

import app.draw.AppUtils
import app.util2.SpaceItemDecoration

object SetupRecyclerAction : Function1<SpaceItemDecoration, Unit> {
    override fun invoke(decoration: SpaceItemDecoration) {
        decoration.setSpacing(AppUtils.dpToPxRounded(11))
    }
}
