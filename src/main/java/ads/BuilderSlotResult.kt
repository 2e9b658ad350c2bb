package ads

/** Reply callback of the app-open slot's load result sent to the Flutter side; nothing to do. */
class BuilderSlotResult : () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField
        val instance = BuilderSlotResult()
    }
}
