package app.runtime

/** A composable lambda under its group key (stand-in for the Compose runtime's lambda holder). */
class ComposableContent(val key: Int, val block: Any, val tracked: Boolean)
