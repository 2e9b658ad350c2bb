/*
 * Stores one untyped target, chosen by whichever constructor runs, and uses it through casts.
 * sendMessage treats the target as a Handler. provide treats it as a ContextProvider and reads the
 * manifest meta-data key local_testing_dir. If the key is present, provide returns a File with
 * that name under the app's external files directory. It returns null when the package lookup
 * fails, when there is no meta-data, or when the key is missing.
 */
package app.testing2

import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Handler
import callbacks.Callback
import checks.Checks
import com.google.android.gms.common.internal.p_2
import components.AppComponent
import contexts.ContextProvider
import java.io.File
import java.util.Locale
import providers.ValueProvider
import text.TextIterator

class TestingDirProvider : Callback, ValueProvider {

    @JvmField
    val target: Any?

    constructor(target: Any?) {
        this.target = target
    }

    constructor(app: AppComponent) {
        p_2.i(app)
        this.target = app
    }

    constructor(locale: Locale, sequence: CharSequence) {
        target = TextIterator(sequence, sequence.length, locale)
    }

    /**
     * This works only when the target is a Handler; any other target makes the cast throw
     * ClassCastException.
     */
    fun sendMessage(what: Int) {
        (target as Handler).sendEmptyMessage(what)
    }

    /**
     * This works only when the target is a ContextProvider; the other constructors leave a target
     * that fails this cast.
     */
    override fun provide(): Any? {
        val context = (target as ContextProvider).module.context
        Checks.requireNonNull(context)
        val metaData: BaseBundle
        try {
            metaData = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData ?: return null
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        val dirName = metaData.getString("local_testing_dir")
        if (dirName != null) {
            return File(context.getExternalFilesDir(null), dirName)
        }
        return null
    }
}
