// Stand-in for the Compose platform locale delegate under its obfuscated name (Compose not served here).
package y1

import java.util.Locale

class f_2 {
    object a {
        // getCurrent
        @JvmStatic
        fun a(): List<d_2> = listOf(a_2(Locale.getDefault()))
    }
}
