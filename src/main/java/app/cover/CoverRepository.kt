package app.cover

import app.model.Version
import melvilor.catalog.SoundCatalog

/** The mix covers kept by [SoundCatalog]: the ones a custom mix can take, and any cover by id. */
object CoverRepository {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    val covers: List<Version>
        get() = SoundCatalog.coverList as List<Version>

    @JvmStatic
    fun getCover(id: Int): Version = SoundCatalog.getCover(id)
}
