// Stand-in for kotlinx.coroutines' AbortFlowException under an obfuscated name.
package hl

import java.util.concurrent.CancellationException

class a_2(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
