// Stand-in for the LiveData Observer under its obfuscated name: g = onChanged.
package androidx.lifecycle

interface b0_2 {
    fun g(item: Any?)
}
