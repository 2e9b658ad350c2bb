// Stand-in for merged Compose UI helpers under their obfuscated name (Compose not served here).
package a1

import android.content.res.Resources
import k0.f_2

object i0_2 {
    // coerceIn
    @JvmStatic
    fun m(value: Int, min: Int, max: Int): Int = if (value < min) min else if (value > max) max else value

    // dp to px with the system density
    @JvmStatic
    fun s(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    // materializerOf: the modifier's content, which has nothing to set up.
    @JvmStatic
    fun z(modifier: Any?): Materializer = Materializer

    object Materializer {
        fun q(updater: Any?, composer: f_2, flags: Int) {}
    }
}
