/*
 * Saves a file as a new audio entry through the ContentResolver and returns its Uri, or null on
 * failure. The entry is inserted with the display name and a second value of 1. The file is then
 * copied in, and the values are replaced by DEFAULT_VALUE and updated. Any exception deletes an
 * inserted entry before returning null.
 */
package io

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import androidx.compose.ui.platform.x_2

import app.util3.logCrash

import java.io.File
import java.io.FileInputStream

object MediaStoreSaver {
    private val defaultStoragePath = Environment.getExternalStorageDirectory().path
    const val DEFAULT_VALUE = 0
    fun saveToMediaStore(context: Context, displayName: String, file: File?):Uri? {
        var downloadUri: Uri? = null

        try {
            val resolver = context.contentResolver
            val collection = MediaStore.Audio.Media.getContentUri(x_2.q("", ""))
            val newSong: ContentValues = ContentValues()
            newSong.put(x_2.q("", ""), displayName)
            newSong.put(x_2.q("", ""), 1)

            // A null insert result skips the copy, and the method then returns null.
            downloadUri = resolver.insert(collection, newSong)

            // A null file throws here and takes the catch path.
            val fis = FileInputStream(file!!)
            downloadUri?.let { uri ->
                resolver.openOutputStream(uri)?.use { os ->
                    fis.use {
                        it.copyTo(os, 8192) // Use buffer size 8192
                        os.close()
                        it.close()
                    }
                    newSong.clear()
                    newSong.put(x_2.q("", ""), DEFAULT_VALUE)
                    resolver.update(uri, newSong, null, null)
                    os.close()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            logCrash(context ,e.message)
            // the half-written entry is dropped, so no saved audio is reported
            downloadUri?.let { context.contentResolver.delete(it, null, null) }
            return null
        }
        return downloadUri
    }
}
