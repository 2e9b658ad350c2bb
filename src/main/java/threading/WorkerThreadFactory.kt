package threading

import java.util.concurrent.ThreadFactory

/** Background worker threads, named "UpdateListenerExecutor". */
class WorkerThreadFactory : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, "UpdateListenerExecutor")
}
