/*
 * An abstract receiver for suspending yieldValue calls; only code in this module can subclass it.
 */
package sequences

public abstract class SequenceScope<in T> internal constructor() {

    public abstract suspend fun yieldValue(value: T)
}
