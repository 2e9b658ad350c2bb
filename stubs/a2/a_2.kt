// Stand-in for the Compose LocaleSpan helper for API 24 under its obfuscated name (Compose not served here).
package a2

import android.os.LocaleList
import android.text.style.LocaleSpan

class a_2 {
    object a {
        @JvmStatic
        fun a(localeList: y1.c_2): Any =
            LocaleSpan(LocaleList(*localeList.n.map { (it.a as y1.a_2).a }.toTypedArray()))
    }
}
