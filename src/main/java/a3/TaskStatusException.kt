package a3

/** A backup download ended with this status (the end cause's name). */
class TaskStatusException(status: String) : Exception(status)
