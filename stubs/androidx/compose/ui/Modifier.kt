// Stand-in for Compose's Modifier (Compose not served here): modifiers chain but draw nothing.
package androidx.compose.ui

interface Modifier {
    infix fun then(other: Modifier): Modifier = if (other === Modifier) this else CombinedModifier(this, other)

    companion object : Modifier {
        override infix fun then(other: Modifier): Modifier = other
    }
}

class CombinedModifier(val outer: Modifier, val inner: Modifier) : Modifier
