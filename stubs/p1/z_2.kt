// Stand-in for the Compose SemanticsPropertyKey under its obfuscated name (Compose not served here).
package p1

class z_2<T>(@JvmField val a: String)
