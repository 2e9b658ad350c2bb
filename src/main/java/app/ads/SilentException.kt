package app.ads

// Throwable whose message is always null
class SilentException : Throwable() {
    override val message: String? get() = null
}
