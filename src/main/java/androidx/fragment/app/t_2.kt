package androidx.fragment.app

import java.io.File

/** R8-outlined File helper: the absolute path. */
object t_2 {
    @JvmStatic
    fun absolutePath(file: File): String = file.absolutePath
}
