package app.history

/**
 * Zero-argument callback that makes the fragment check permission and then load its data.
 */
class LoadLambda(private val fragment: TrackerFragment): () -> Unit {

    override fun invoke() {
        fragment.checkPermissionAndLoadData()
    }
}
