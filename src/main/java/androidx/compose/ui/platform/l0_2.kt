package androidx.compose.ui.platform

import app.model.Entry
import java.io.File

// The sounds now playing, kept by the sound service for the screens that save them as a mix, and
// the check that a file has been downloaded already.
object l0_2 {

    private val playing = ArrayList<Entry>()

    @JvmStatic
    fun getInstance(): l0_2 = this

    // A copy of the sounds now playing.
    @JvmStatic
    fun playingSounds(): ArrayList<Entry> = synchronized(playing) { ArrayList(playing) }

    // Replaces the sounds now playing.
    @JvmStatic
    fun setPlayingSounds(list: List<*>) {
        synchronized(playing) {
            playing.clear()
            list.forEach { playing.add(it as Entry) }
        }
    }

    // True when the file named by the url's last path segment is already in dir with content.
    @JvmStatic
    fun isDownloaded(dir: String, url: String): Boolean {
        val file = File(dir, url.substringAfterLast('/').substringBefore('?'))
        return file.isFile && file.length() > 0L
    }
}
