package work;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;

import workcore.ScheduleHelper;
import workcore.WorkRuntime;
import workdata.WorkSpecStoreImpl;

public final class CancelWorkByTagRunnable extends CancelWorkRunnable {
    public final boolean rescheduleEnabled;
    public final WorkRuntime workManagerImpl;
    public final String tag;
    public CancelWorkByTagRunnable(WorkRuntime workRuntime, String tag) {
        this.workManagerImpl = workRuntime;
        this.tag = tag;
        // Always true, so the scheduling step after the database block runs for this class.
        this.rescheduleEnabled = true;
    }
    @Override
    public final void runWork() {
        WorkRuntime workManagerImpl = this.workManagerImpl;
        WorkDatabase workDatabase = workManagerImpl.database;
        // endTransaction always follows beginTransaction; setTransactionSuccessful runs only once
        // every id with the tag is cancelled.
        workDatabase.beginTransaction();
        try {
            // Each id is cancelled together with the work that depends on it.
            Iterator it = new WorkSpecStoreImpl(workDatabase).getIdsByTag(this.tag).iterator();
            while (it.hasNext()) {
                cancelWorkRecursively(workManagerImpl, (String) it.next());
            }
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        if (this.rescheduleEnabled) {
            ScheduleHelper.schedule(workManagerImpl.configuration, workManagerImpl.database, workManagerImpl.schedulers);
        }
    }
}
