package app.util2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] on the IO dispatcher, outside any screen's lifecycle. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun launchOnBackground(block: suspend CoroutineScope.() -> Unit): Job =
    GlobalScope.launch(Dispatchers.IO, block = block)
