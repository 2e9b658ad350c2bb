package snapshot.state

/** One version of a state object's value; [assign] copies another record's value into this one. */
abstract class StateRecord {
    var next: StateRecord? = null

    abstract fun assign(value: StateRecord)

    abstract fun create(): StateRecord
}
