package model

/** One event of a crash-report session: when it happened, its type and its details. */
class SessionEvent(
    val timestamp: Long,
    val type: String,
    val details: Map<String, Any?> = emptyMap()
)
