package tasks

/** Listener for a cancelled task (Play services tasks). */
typealias OnCanceledListener = com.google.android.gms.tasks.OnCanceledListener
