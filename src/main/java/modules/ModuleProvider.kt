package modules

/** Provides the feature modules that ship with the app. */
interface ModuleProvider {
    fun getModules(): Set<String>
}
