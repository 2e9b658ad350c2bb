package app.sync

/** Outcome of a data sync: code 1 success, 2 failure, with the failure's message. */
class SyncResult(val code: Int, val message: String?)
