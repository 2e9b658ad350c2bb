package logging

/** Logcat tags of the transport runtime: "TransportRuntime." plus the component name. */
object Tags {
    @JvmStatic
    fun make(name: String): String = "TransportRuntime.$name"
}
