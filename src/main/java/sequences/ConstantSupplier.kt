/*
 * A function object that returns the same stored value on every call.
 */
package sequences

internal class ConstantSupplier<T>(private val value: T) : () -> T {
    override fun invoke(): T = value
}
