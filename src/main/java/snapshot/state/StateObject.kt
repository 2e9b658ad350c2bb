package snapshot.state

/** An object whose value is kept in snapshot records. */
interface StateObject {
    val firstStateRecord: StateRecord

    /** Merges conflicting writes; null means they cannot be merged. */
    fun mergeRecords(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord?
}
