package app.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** Views of item_mixes_banner_ad: the root frame, which holds the banner ad. */
class BannerAdBinding(private val rootView: FrameLayout, @JvmField val adContainer: View) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
