/*
 * Cancels every work item recorded under the fixed name offline_ping_sender_work, along with its
 * dependents, inside one database transaction, then reschedules through ScheduleHelper.
 */
package work;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;

import workcore.ScheduleHelper;
import workcore.WorkRuntime;
import workdata.WorkSpecStoreImpl;

public final class CancelOfflinePingsRunnable extends CancelWorkRunnable {
    /**
     * Set in the constructor, so this runnable cannot cancel work under any other name.
     */
    public final String workTag;
    public final WorkRuntime workManagerImpl;
    public CancelOfflinePingsRunnable(WorkRuntime workRuntime) {
        this.workManagerImpl = workRuntime;
        this.workTag = "offline_ping_sender_work";
    }
    @Override
    public final void runWork() {
        WorkRuntime workManagerImpl = this.workManagerImpl;
        WorkDatabase workDatabase = workManagerImpl.database;
        // endTransaction always follows beginTransaction; setTransactionSuccessful runs only once
        // every id is cancelled.
        workDatabase.beginTransaction();
        try {
            // An empty list cancels nothing but still reaches setTransactionSuccessful and the
            // scheduling step.
            Iterator it = new WorkSpecStoreImpl(workDatabase).getIdsByName(this.workTag).iterator();
            while (it.hasNext()) {
                cancelWorkRecursively(workManagerImpl, (String) it.next());
            }
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Runs only if the transaction block did not throw; otherwise the exception propagates to
        // run, which records a failure instead.
        ScheduleHelper.schedule(workManagerImpl.configuration, workManagerImpl.database, workManagerImpl.schedulers);
    }
}
