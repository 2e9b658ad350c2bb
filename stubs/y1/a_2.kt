// Stand-in for the Compose AndroidLocale under its obfuscated name (Compose not served here).
package y1

import java.util.Locale

class a_2(@JvmField val a: Locale) : d_2
