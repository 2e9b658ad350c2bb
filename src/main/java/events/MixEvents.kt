package events

import kotlinx.coroutines.flow.MutableSharedFlow

/** Mix events shared between screens: [unlockFlow] emits true when a locked mix was unlocked. */
object MixEvents {
    @JvmField
    val unlockFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
}
