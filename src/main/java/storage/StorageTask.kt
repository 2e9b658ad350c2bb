package storage

/**
 * A storage transfer that runs as a Play services task; its result snapshot reports the error the
 * transfer ended with, if any.
 */
abstract class StorageTask<ResultT : StorageTask.ProvideError> : com.google.android.gms.tasks.Task<ResultT>() {

    interface ProvideError {
        fun getError(): Exception?
    }
}
