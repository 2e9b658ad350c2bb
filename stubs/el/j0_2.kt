// Stand-in for kotlinx.coroutines' Delay under an obfuscated name: n = scheduleResumeAfterDelay.
package el

interface j0_2 {
    fun n(timeMillis: Long, continuation: j_2<Unit>)
}
