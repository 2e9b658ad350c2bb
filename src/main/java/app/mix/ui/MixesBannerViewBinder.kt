/*
 * Creates banner rows for a RecyclerView by inflating a frame-layout item into a BannerAdBinding;
 * binding at a position does nothing.
 */
package app.mix.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.ui.platform.x_2
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BannerAdBinding
import app.ui.base.BaseViewBindingBinder
import melvilor.sleeptracker.sleep.sleepmusic.R

class MixesBannerViewBinder : BaseViewBindingBinder<BannerAdBinding, BannerItem>() {
    override fun createViewBinding(inflater: LayoutInflater, parent: RecyclerView): BannerAdBinding {
        // The row is inflated without attaching it, so the RecyclerView adds it itself. The cast
        // requires the layout root to be a FrameLayout, and the same view serves as both binding
        // arguments.
        val view = inflater.inflate(R.layout.item_mixes_banner_ad, parent, false)
            ?: throw NullPointerException(x_2.q("", ""))
        return BannerAdBinding(view as FrameLayout, view)
    }

    override fun convert(holder: BannerAdBinding, position: Int, item: BannerItem) {
    }
}
