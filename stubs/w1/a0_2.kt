// Stand-in for the Compose PlatformTypefaces under its obfuscated name (Compose not served here).
package w1

import android.graphics.Typeface

interface a0_2 {
    // createDefault
    fun a(fontWeight: u, style: Int): Typeface

    // createNamed
    fun b(name: v_2, fontWeight: u, style: Int): Typeface
}
