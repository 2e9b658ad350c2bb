package app.measurement

/** Supplies the measurement flag's creator list and wraps a binder as the out-of-context tester. */
interface TesterCreatorProvider {
    fun createCreatorList(): Any
    fun zza(callback: Any?): Any?
}
