/*
 * Every level method funnels into Tree.print, which takes and clears the pending tag, builds the
 * text and writes one Logcat line. The pending tag is kept per thread, so a tag set on one thread
 * never names another thread's lines. Timed events share one map across threads, keyed by name.
 */
package logging

import android.os.SystemClock
import android.util.Log

/**
 * The app's logger. Writes to Logcat; a message with arguments is formatted with them first.
 * tag(...) names the next line only (then the default tag applies again), as the callers set it
 * before each line. The companion is itself the logger, so Logger.d(...) and
 * Logger.instance.d(...) are the same.
 */
class Logger {

    open class Tree {

        private val nextTag = ThreadLocal<String?>()
        /**
         * A null name is a valid key; starting the same name again overwrites its earlier start.
         */
        private val eventStarts = HashMap<String?, Long>()

        fun tag(tag: String?): Tree {
            nextTag.set(tag)
            return this
        }

        fun setTag(tag: String?) {
            nextTag.set(tag)
        }

        fun log(message: Any?, vararg args: Any?) = print(Log.DEBUG, message, args)
        fun logArgs(message: Any?, vararg args: Any?) = print(Log.DEBUG, message, args)
        fun v(message: Any?, vararg args: Any?) = print(Log.VERBOSE, message, args)
        fun verbose(message: Any?, vararg args: Any?) = print(Log.VERBOSE, message, args)
        fun d(message: Any?, vararg args: Any?) = print(Log.DEBUG, message, args)
        fun debug(message: Any?, vararg args: Any?) = print(Log.DEBUG, message, args)
        fun i(message: Any?, vararg args: Any?) = print(Log.INFO, message, args)
        fun info(message: Any?, vararg args: Any?) = print(Log.INFO, message, args)
        fun logInfo(message: Any?, vararg args: Any?) = print(Log.INFO, message, args)
        fun warn(message: Any?, vararg args: Any?) = print(Log.WARN, message, args)
        fun logWarning(message: Any?, vararg args: Any?) = print(Log.WARN, message, args)
        fun e(message: Any?, vararg args: Any?) = print(Log.ERROR, message, args)
        fun error(message: Any?, vararg args: Any?) = print(Log.ERROR, message, args)
        fun logError(message: Any?, vararg args: Any?) = print(Log.ERROR, message, args)
        fun logException(message: Any?, vararg args: Any?) = print(Log.ERROR, message, args)

        /** Marks the start of a timed event; [endEvent] logs how long it took. */
        fun startEvent(name: String?) {
            synchronized(eventStarts) { eventStarts[name] = SystemClock.elapsedRealtime() }
        }

        fun endEvent(name: String?) {
            // Removing the start means each start is measured once; a second end of the same name
            // logs only "ended".
            val start = synchronized(eventStarts) { eventStarts.remove(name) }
            if (start != null) {
                // Example: started at 1000 ms and ended at 1250 ms of elapsed time gives "name
                // took 250 ms"; elapsedRealtime keeps counting through deep sleep.
                print(Log.DEBUG, "$name took ${SystemClock.elapsedRealtime() - start} ms", emptyArray())
            } else {
                print(Log.DEBUG, "$name ended", emptyArray())
            }
        }

        private fun print(priority: Int, message: Any?, args: Array<out Any?>) {
            val tag = nextTag.get() ?: DEFAULT_TAG
            nextTag.set(null)
            // A null message prints "null", with or without arguments.
            val text = when {
                // A Throwable message prints its stack trace, and any arguments are ignored.
                message is Throwable -> Log.getStackTraceString(message)
                args.isNotEmpty() && message != null -> try {
                    // Example: d("%d nights", 3) gives "3 nights"; when the arguments don't fit
                    // the pattern, as in d("%d", "x"), the raw text is followed by the arguments
                    // joined with commas: "%d x".
                    String.format(message.toString(), *args)
                } catch (e: Exception) {
                    message.toString() + " " + args.joinToString()
                }
                else -> message.toString()
            }
            Log.println(priority, tag, text)
        }
    }

    open class Printer : Tree()

    /**
     * The companion is itself a Printer, so every alias field below and getInstance return this
     * one object, sharing its per-thread tag and its event map.
     */
    companion object : Printer() {

        const val DEFAULT_TAG = "SleepTracker"

        @JvmField
        val instance: Printer = this

        @JvmField
        val INSTANCE: Printer = this

        @JvmField
        val printer: Printer = this

        @JvmField
        val root: Printer = this

        @JvmField
        val logger: Printer = this

        @JvmField
        val tree: Tree = this

        @JvmField
        val Logger: Tree = this

        @JvmStatic
        fun getInstance(): Printer = this
    }
}
