/*
 * Exception for sync failures, with or without a message, thrown or passed to callbacks.
 */
package app.sync

/**
 * 同步异常
 */
class SyncException : Exception {

    constructor(msg: String?) : super(msg)
    constructor() : super()
}
