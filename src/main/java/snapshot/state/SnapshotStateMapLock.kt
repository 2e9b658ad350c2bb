package snapshot.state

/** Guards the records of every SnapshotStateMap. */
object SnapshotStateMapLock {
    @JvmField
    val lock = Any()
}
