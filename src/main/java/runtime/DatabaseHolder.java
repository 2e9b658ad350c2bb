package runtime;

import androidx.work.impl.WorkDatabase;

/** Holds the WorkManager database the schedulers use. */
public class DatabaseHolder {
    public final WorkDatabase workDatabase;

    public DatabaseHolder(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }
}
