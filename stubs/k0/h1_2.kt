// Stand-in for the Compose MutableState implementation under its obfuscated name (Compose not served here).
package k0

import androidx.compose.runtime.MutableState

class h1_2<T>(override var value: T) : MutableState<T>
