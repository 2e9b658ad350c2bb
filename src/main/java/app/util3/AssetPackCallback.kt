package app.util3

/** Told when syncing the active asset packs fails. */
interface AssetPackCallback {
    fun onFailure(exception: Exception?)
}
