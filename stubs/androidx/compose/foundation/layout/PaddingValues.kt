// Stand-in for Compose's PaddingValues (Compose not served here).
package androidx.compose.foundation.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class PaddingValues(val all: Dp = 0.dp)
