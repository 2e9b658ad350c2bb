// Stand-in for the Compose Updater under its obfuscated name (Compose not served here).
package k0

class h2_2(@JvmField val a: f_2)
