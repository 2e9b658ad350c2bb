package requests

/** Sends requests and reports failures to an [ErrorListener]. */
class RequestClient {
    interface ErrorListener {
        fun onError(p0: Any?, p1: Request.Failure)
    }
}
