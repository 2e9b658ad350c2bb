package tasks

/** Listener for a finished task (Play services tasks). */
typealias OnCompleteListener<T> = com.google.android.gms.tasks.OnCompleteListener<T>
