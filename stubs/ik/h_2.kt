// Stand-in for Kotlin's SafePublicationLazyImpl under its obfuscated name: hands on to the served lazy().
package ik

class h_2<out T>(initializer: () -> T) : d_2<T> {
    private val delegate = lazy(LazyThreadSafetyMode.PUBLICATION, initializer)

    override val value: T
        get() = delegate.value

    override fun isInitialized(): Boolean = delegate.isInitialized()
}
