package app.result

/** Maps a result code to the value handed on. */
interface ResultListener {
    fun convert(l: Int): Int
}
