package ads

/** Reply callback of the interstitial slot's load result sent to the Flutter side; nothing to do. */
class SimpleSlotResult : () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField
        val instance = SimpleSlotResult()
    }
}
