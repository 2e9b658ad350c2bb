package sorting

import java.io.File

/** Orders files by name (kind 1, oldest event first) or, for any other kind, by last change. */
class FileOrderComparator(private val kind: Int) : Comparator<File> {
    override fun compare(first: File, second: File): Int =
        if (kind == 1) first.name.compareTo(second.name) else first.lastModified().compareTo(second.lastModified())
}
