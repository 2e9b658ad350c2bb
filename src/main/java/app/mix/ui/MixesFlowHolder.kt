/*
 * Holds a process-wide Boolean event flow that replays its latest value to each new collector.
 */
package app.mix.ui

import app.model2.IntTriple
import kotlinx.coroutines.flow.MutableSharedFlow

object MixesFlowHolder {
    val mixesEvents = MutableSharedFlow<Boolean>(replay = 1)
}
