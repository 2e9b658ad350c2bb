package util

import app.model.Entry

object ListUtils {

    @JvmStatic
    fun <T> lastElement(list: List<T>?): T? = list?.lastOrNull()

    /** A new list of copies of the sounds, so edits do not touch the original mix. */
    @JvmStatic
    fun copyList(entries: List<Entry>?): ArrayList<Entry> {
        val copy = ArrayList<Entry>(entries?.size ?: 0)
        entries?.forEach { copy.add(Entry(it)) }
        return copy
    }
}
