package snapshot.state

/** Registration of an observer; [dispose] ends it. */
interface ObserverHandle {
    fun dispose()
}
