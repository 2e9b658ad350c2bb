// Stand-in for Kotlin's UnsafeLazyImpl under its obfuscated name: hands on to the served lazy().
package ik

class n_2<out T>(initializer: () -> T) : d_2<T> {
    private val delegate = lazy(LazyThreadSafetyMode.NONE, initializer)

    override val value: T
        get() = delegate.value

    override fun isInitialized(): Boolean = delegate.isInitialized()
}
