package app.tasks

/** Told when a background task (e.g. syncing asset packs) fails. */
interface Callback {
    fun onFailure(exception: Exception?)
}
