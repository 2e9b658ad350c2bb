package app.debug.compose

/** The click router the debug and dialog screens name under this name: [ActionClickListener]. */
typealias DebugActionListener = ActionClickListener
