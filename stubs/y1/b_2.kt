// Stand-in for the Compose Locale under its obfuscated name (Compose not served here).
package y1

class b_2(@JvmField val a: d_2)
