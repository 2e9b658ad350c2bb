package microphone

/**
 * Microphone state shown on the sleep screen, in the order the screen switches on: open, failed
 * (no permission), in use by another app, unavailable (paused while a sleep sound plays).
 * Some callers name the states differently; those names are kept below as aliases.
 */
enum class MicrophoneState {
    normal,
    denied,
    inUse,
    unavailable;

    companion object {
        // Names used by MicrophoneTipHelper.
        @JvmField val NORMAL = normal
        @JvmField val NO_PERMISSION = denied
        @JvmField val MIC_STATE_ON = inUse
        @JvmField val SOUND_PLAYING = unavailable

        // Names used by the debug tip cycle: each tip in turn.
        @JvmField val FIRST = normal
        @JvmField val SECOND = denied
        @JvmField val THIRD = inUse
        @JvmField val DEFAULT = unavailable

        // Names used by the night screen (monitor.MicState).
        @JvmField val OPEN = normal
        @JvmField val FAILED = denied
        @JvmField val IN_USE = inUse
        @JvmField val PAUSED = unavailable
    }
}
