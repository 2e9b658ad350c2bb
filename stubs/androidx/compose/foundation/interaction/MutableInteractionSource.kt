// Stand-in for Compose's MutableInteractionSource (Compose not served here): no interactions happen.
package androidx.compose.foundation.interaction

class MutableInteractionSource
