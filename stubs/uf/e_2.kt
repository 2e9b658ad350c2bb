// Stand-in for Firebase Remote Config's activate continuation under its obfuscated name (not served here): the
// fetched configs count as activated when the fetch succeeded with a result other than the active one.
package uf

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class e_2(
    private val remoteConfig: Any?,
    private val fetchedConfigsTask: Task<*>,
    private val activatedConfigsTask: Task<*>
) : Continuation<List<Task<*>>, Task<Boolean>> {
    override fun then(task: Task<List<Task<*>>>): Task<Boolean> {
        if (!fetchedConfigsTask.isSuccessful || fetchedConfigsTask.result == null) {
            return Tasks.forResult(false)
        }
        val activated = if (activatedConfigsTask.isSuccessful) activatedConfigsTask.result else null
        return Tasks.forResult(activated != fetchedConfigsTask.result)
    }
}
