package storage

/** Keeps the storage transfers in progress; a transfer is unregistered once it completes or is cancelled. */
class StorageTaskManager {
    val inProgressTasks = HashSet<StorageTask<*>>()

    fun register(task: StorageTask<*>) {
        synchronized(this) { inProgressTasks.add(task) }
    }

    fun unRegister(task: StorageTask<*>) {
        synchronized(this) { inProgressTasks.remove(task) }
    }

    companion object {
        @JvmField
        val instance = StorageTaskManager()
    }
}
