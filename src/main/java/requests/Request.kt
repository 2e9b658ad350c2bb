package requests

/** A pending request; a [Failure] describes why it did not complete. */
open class Request {
    class Failure(val message: String?) {
        fun toException(): Exception = Exception(message)
    }
}
