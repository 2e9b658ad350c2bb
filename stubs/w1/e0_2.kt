// Stand-in for the Compose typeface helper for API 28 under its obfuscated name (Compose not served here).
package w1

import android.graphics.Typeface

class e0_2 {
    object a {
        @JvmStatic
        fun a(typeface: Typeface, weight: Int, italic: Boolean): Typeface = Typeface.create(typeface, weight, italic)
    }
}
