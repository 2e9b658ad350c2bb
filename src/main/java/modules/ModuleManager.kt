package modules

/** Knows which feature modules are installed. */
interface ModuleManager {
    fun getInstalledModules(): Set<String>
}
