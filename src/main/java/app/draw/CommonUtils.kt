package app.draw

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.CoroutineContext

object CommonUtils {

    /** Runs [block] while the owner is at least started, restarting it each time it starts again. */
    @JvmStatic
    fun collectInLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED, block) }

    /** Runs [block] in the owner's scope on the given dispatcher. */
    @JvmStatic
    fun collectInScope(owner: LifecycleOwner, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch(context, block = block)

    @JvmStatic
    fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Bytes in the directory and everything below it. */
    @JvmStatic
    fun directorySize(dir: File): Long = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
}
