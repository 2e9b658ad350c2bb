// Stand-in for the Compose platform composition locals under their obfuscated names (Compose not served
// here): density, layout direction and view configuration, with the system's values as defaults.
package androidx.compose.ui.platform

import android.content.res.Resources
import androidx.compose.runtime.ProvidableCompositionLocal
import f2.b_2
import f2.i_2

object z0_2 {
    // LocalDensity
    @JvmField
    val e_4: ProvidableCompositionLocal<b_2> = ProvidableCompositionLocal(object : b_2 {
        override val density: Float = Resources.getSystem().displayMetrics.density
        override val fontScale: Float = Resources.getSystem().configuration.fontScale
    })

    // LocalLayoutDirection
    @JvmField
    val k_3: ProvidableCompositionLocal<i_2> = ProvidableCompositionLocal(i_2.Ltr)

    // LocalViewConfiguration
    @JvmField
    val o_3: ProvidableCompositionLocal<k2_2> = ProvidableCompositionLocal(object : k2_2 {
        override val touchSlop: Float = 8f * Resources.getSystem().displayMetrics.density
    })
}
