// Stand-in for the Compose GenericFontFamily under its obfuscated name (Compose not served here).
package w1

class v_2(@JvmField val o: String)
