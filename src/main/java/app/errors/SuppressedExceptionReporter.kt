/*
 * Looks up Throwable.addSuppressed by reflection once, when ThrowableMethods first loads, and
 * calls it to attach one exception to another. The reporter getter builds a new DefaultReporter on
 * every read.
 */
package app.errors

import reporting.DefaultReporter
import reporting.Reporter
import java.lang.reflect.Method

open class SuppressedExceptionReporter {
    open val reporter: Reporter
        get() {
            return DefaultReporter()
        }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (ThrowableMethods.addSuppressedMethod != null) {
            // If the lookup found no matching method, the exception is silently not attached.
            ThrowableMethods.addSuppressedMethod.invoke(cause, exception)
        }
    }

    object ThrowableMethods {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            var addSuppressed: Method? = null
            for (m in Throwable::class.java.methods) {
                if ("addSuppressed" == m.name && m.parameterTypes.size == 1 && m.parameterTypes[0] == Throwable::class.java) {
                    addSuppressed = m
                    break
                }
            }
            this.addSuppressedMethod = addSuppressed
        }
    }
}
