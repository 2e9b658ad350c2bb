package app.mix.ui

import app.model2.IntTriple
import kotlinx.coroutines.flow.MutableSharedFlow

object MixesFlowHolder {
    val mixesEvents = MutableSharedFlow<IntTriple>(replay = 1)
}
