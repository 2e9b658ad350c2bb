/*
 * Adapts one wrapped target to several callbacks, each casting it to its own type. The callbacks
 * save a channel string through a preference reader, publish the Crashlytics native component,
 * forward observed values to a function, and mirror a task's outcome into a completion source.
 */
package app.ads

import android.util.Log
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import io.flutter.plugin.common.BasicMessageChannel
import messaging.describeError

class ListenerAdapter2(val target: Any) : BasicMessageChannel.MessageHandler<Any?>,
    Deferred.DeferredHandler<CrashlyticsNativeComponent>, Continuation<Any?, Any?>, Observer<Any?> {

    /**
     * Saves the first list element. The reply is a one-element list holding null on success, or
     * describeError's result if save throws.
     */
    override fun onMessage(obj: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val sharedPrefReader: SharedPrefReader = target as SharedPrefReader
        val obj2 = (obj as List<*>)[0] as String
        val response = try {
            sharedPrefReader.save(obj2)
            listOf(null)
        } catch (error: Throwable) {
            describeError(error)
        }
        reply.reply(response)
    }

    override fun handle(provider: Provider<CrashlyticsNativeComponent>) {
        val proxy = target as CrashlyticsNativeComponentDeferredProxy
        // Level 3 is debug.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        proxy.availableNativeComponent.set(provider.get())
    }

    override fun onChanged(obj: Any?) {
        val throwableListener =
            target as Function1<Any?, Any?>
        throwableListener.invoke(obj)
    }

    /**
     * The try variants leave an already completed source untouched instead of throwing. A task
     * that failed without an exception, such as a cancelled one, leaves the source unset.
     */
    override fun then(task: Task<Any?>): Any? {
        val completionSource = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            completionSource.trySetResult(task.result)
        } else if (task.exception != null) {
            completionSource.trySetException(task.exception!!)
        }
        return null
    }
}
