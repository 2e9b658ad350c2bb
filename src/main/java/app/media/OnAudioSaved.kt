package app.media

import android.content.Context
import android.net.Uri

/** A recording was saved to the shared audio collection: apps watching it are told. */
fun onAudioSaved(context: Context, uri: Uri) {
    context.contentResolver.notifyChange(uri, null)
}
