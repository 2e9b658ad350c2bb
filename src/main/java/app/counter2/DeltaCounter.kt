/*
 * Mutable counter holder whose toString reports only the current count.
 */
package app.counter2

data class DeltaCounter(
    var count: Int = 0
) {
    override fun toString(): String {
        return "DeltaCounter(count=$count)"
    }
}
