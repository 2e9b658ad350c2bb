package contexts

import android.content.Context

/** Gives the split-install testing code the context of the module it runs in. */
class ContextProvider(@JvmField val module: Module) {
    class Module(@JvmField val context: Context?)
}
