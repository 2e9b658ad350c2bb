package requests

/** Requests still in flight; a finished or failed request is removed. */
class RequestRegistry {
    val requests = LinkedHashSet<Request>()

    fun add(request: Request) {
        synchronized(requests) { requests.add(request) }
    }

    fun remove(request: Request) {
        synchronized(requests) { requests.remove(request) }
    }

    companion object {
        @JvmField
        val instance = RequestRegistry()
    }
}
