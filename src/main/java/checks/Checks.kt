package checks

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Argument checks. */
object Checks {
    /** Returns [value], or throws NullPointerException when it is null. */
    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun <T> requireNonNull(value: T?): T {
        contract { returns() implies (value != null) }
        if (value == null) throw NullPointerException()
        return value
    }
}
