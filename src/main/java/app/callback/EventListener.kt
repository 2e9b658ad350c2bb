/*
 * Declares callbacks for reporting events, coded failures and timestamped records.
 */
package app.callback

interface EventListener {
    fun onEvent(eventType: String, data: String)

    fun onFailure(errorCode: Int, errorMessage: String)

    fun onRecord(recordType: String, recordContent: String, timestamp: String)
}
