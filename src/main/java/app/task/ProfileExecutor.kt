package app.task

import java.util.concurrent.Executor

/** Runs the profile installer's work at once on the calling thread. */
class ProfileExecutor(private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
