package app.layout

import androidx.compose.ui.Modifier

/** Composable content that lays itself out with [modifier]. */
class ModifierLambda(val modifier: Modifier)
