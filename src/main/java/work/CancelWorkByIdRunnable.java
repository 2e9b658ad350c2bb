package work;

import androidx.work.impl.WorkDatabase;

import java.util.UUID;

import workcore.ScheduleHelper;
import workcore.WorkRuntime;

public final class CancelWorkByIdRunnable extends CancelWorkRunnable {
    public final WorkRuntime workManagerImpl;
    public final UUID workId;
    public CancelWorkByIdRunnable(WorkRuntime workRuntime, UUID uuid) {
        this.workManagerImpl = workRuntime;
        this.workId = uuid;
    }
    @Override
    public final void runWork() {
        WorkRuntime workManagerImpl = this.workManagerImpl;
        WorkDatabase workDatabase = workManagerImpl.database;
        // endTransaction sits in finally so it always follows beginTransaction, even if cancelling
        // throws; setTransactionSuccessful is reached only when cancelling succeeds.
        workDatabase.beginTransaction();
        try {
            cancelWorkRecursively(workManagerImpl, this.workId.toString());
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Runs after endTransaction has returned, and only if no exception escaped the block above.
        ScheduleHelper.schedule(workManagerImpl.configuration, workManagerImpl.database, workManagerImpl.schedulers);
    }
}
