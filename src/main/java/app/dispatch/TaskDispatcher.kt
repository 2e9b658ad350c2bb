/*
 * Base coroutine dispatcher: it is stored in a context as the ContinuationInterceptor, wraps each
 * continuation in DispatchedContinuation, and leaves the scheduling of a block to subclasses
 * through dispatch. Lookups by ContinuationInterceptor or by its own Key return this instance.
 */
package app.dispatch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey
import app.dispatch.DispatchedContinuation

@OptIn(ExperimentalStdlibApi::class)
abstract class TaskDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Dispatches the execution of a [block] of code with a given [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Forwards to [dispatch].
     */
    public open fun redispatch(context: CoroutineContext, block: Runnable) {
        dispatch(context, block)
    }

    /**
     * Returns `false` for [DirectDispatcher] and `true` for all other dispatchers.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is DirectDispatcher

    /**
     * The cast holds because interceptContinuation only produces DispatchedContinuation.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).j()
    }

    final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        when {
            // For TaskDispatcher.Key or a subclass key, this returns this instance if its type
            // matches, else null.
            key is AbstractCoroutineContextKey<*, *> -> getPolymorphicElement(key)
            ContinuationInterceptor === key -> this as E
            else -> null
        }

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (key is AbstractCoroutineContextKey<*, *>) {
            // Removes this element only when the polymorphic key matches its type; otherwise the
            // context is unchanged.
            minusPolymorphicKey(key)
        } else if (ContinuationInterceptor === key) {
            EmptyCoroutineContext
        } else this

    /**
     * Lets context[TaskDispatcher] find the element stored under ContinuationInterceptor,
     * returning null when that interceptor is not a TaskDispatcher.
     */
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, TaskDispatcher>(
        ContinuationInterceptor,
        { it as? TaskDispatcher })

    public override fun toString(): String = "${this::class.java.simpleName}@${addressOf(this)}"
}
