package sync

/** Runs sync steps; a [Task] releases what it holds once the step is over. */
class Synchronizer {
    interface Task {
        fun release(): Any?
    }
}
