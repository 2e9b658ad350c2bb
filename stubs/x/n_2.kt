// Stand-in for the Compose animation ComplexDouble under its obfuscated name (Compose not served here).
package x

class n_2(@JvmField var a: Double, @JvmField var b: Double)
