// Stand-in for Kotlin's CharSequence.contains under its obfuscated top-level name.
package dl

fun CharSequence.H(other: CharSequence): Boolean = this.contains(other)
