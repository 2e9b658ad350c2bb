package storage

/** Lock around updates of the unlock statistics (the unlock screen synchronizes on it). */
object StatsRecorder
