package modules

/** Shared instance that LocalModuleManager takes when it is created; it holds no state. */
object SoundTypeAdapter
