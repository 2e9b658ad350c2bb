package snapshot.state

/** A view of all state objects; this runtime keeps a single global snapshot. */
open class Snapshot(val id: Int)
