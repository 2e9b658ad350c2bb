/*
 * Bundles the WorkManager parts that are built together so that one object can be passed around.
 * Each field is set once, in the constructor.
 */
package workcore;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import java.util.List;

/** The running WorkManager: its configuration, database, schedulers and processor. */
public class WorkRuntime {
    public final Configuration configuration;
    public final WorkDatabase database;
    public final List<WorkScheduler> schedulers;
    public final WorkProcessor processor;

    /**
     * Stores the arguments as given, with no null checks and no copy of the scheduler list.
     */
    public WorkRuntime(Configuration configuration, WorkDatabase database, List<WorkScheduler> schedulers,
                       WorkProcessor processor) {
        this.configuration = configuration;
        this.database = database;
        this.schedulers = schedulers;
        this.processor = processor;
    }
}
