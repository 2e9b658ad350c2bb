package w7

/** A download ended because it was cancelled. */
class CancelledException : Exception()
