package tasks

/** Receives the failure of a request. */
interface ResultCallback {
    fun onFailure(e: Exception)
}
