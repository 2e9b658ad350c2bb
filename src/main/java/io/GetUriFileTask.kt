/*
 * Copies sourceFile under the name fileName and confirms with a toast. Before Android Q it writes
 * into the app's external Music directory, replacing any existing file. From Q on it hands the
 * copy to MediaStoreSaver and passes the resulting Uri to onAudioSaved. An exception is logged
 * with logCrash and ends the run without a toast, as does a null Uri.
 */
package io

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Environment
import android.widget.Toast

import app.draw.AppUtils2
import app.media.onAudioSaved
import app.util3.logCrash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

import melvilor.sleeptracker.sleep.sleepmusic.R

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class GetUriFileTask(
    private val context: Context,
    private val fileName: String,
    private val sourceFile: File
) {

    suspend fun run() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            var os: OutputStream? = null
            var fis: BufferedInputStream? = null
            try {
                // readBytes pulls the whole source into memory, and it is written in one call. The
                // buffered bytes reach the file when os is closed in finally, which also runs on
                // the early return from catch.
                val file = File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), fileName)
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()
                os = BufferedOutputStream(FileOutputStream(file))
                fis = BufferedInputStream(sourceFile.inputStream())
                os.write(fis.readBytes())
            } catch (e: Exception) {
                logCrash(context ,e.message)
                return
            } finally {
                try {
                    os?.close()
                    fis?.close()
                } catch (e: Throwable) {
                    // failures while closing are ignored
                }
            }
        } else {
            try {
                val savedRingtoneUri = MediaStoreSaver.saveToMediaStore(
                    context,
                    fileName,
                    sourceFile
                )

                // A null Uri returns here, so no toast is shown.
                savedRingtoneUri?.let {
                    onAudioSaved(context, it)
                } ?: return
            } catch (e: Exception){
                logCrash(context ,e.message)
                return

            }
        }
        // The toast runs on the main thread whatever dispatcher the caller used, and only after
        // one of the branches succeeded.
        withContext(Dispatchers.Main) {
            if (context is Activity) {
                AppUtils2.showToast(
                    context,
                    context.getString(R.string.download_success),
                    Toast.LENGTH_SHORT
                )
            } else {
                AppUtils2.showToast(
                    context,
                    context.getString(R.string.download_success),
                    Toast.LENGTH_SHORT
                )
            }
            cancel()
        }
    }
}
