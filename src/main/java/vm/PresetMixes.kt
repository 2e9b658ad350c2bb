package vm

import app.model.Resource
import melvilor.catalog.SoundCatalog

/** The app's bundled (preset) mixes by typeId, as read from the sound catalog. */
object PresetMixes {
    @JvmStatic
    val presets: Map<String, Resource>
        get() {
            val mixes = SoundCatalog.mixes
            val map = LinkedHashMap<String, Resource>()
            for (i in 0 until mixes.size()) {
                map[mixes.keyAt(i).toString()] = mixes.valueAt(i)
            }
            return map
        }
}
