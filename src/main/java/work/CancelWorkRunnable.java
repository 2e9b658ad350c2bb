/*
 * Base class for cancellation runnables: subclasses implement runWork, and run turns its outcome
 * into the state of operation. cancelWorkRecursively walks dependents breadth-first from one id
 * and marks unfinished work cancelled. It then stops only that root id, in the processor and in
 * each scheduler.
 */
package work;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;

import workapi.OperationResult;
import workapi.WorkLogger;
import workapi.WorkState;
import workcore.OperationTracker;
import workcore.WorkProcessor;
import workcore.WorkRuntime;
import workcore.WorkScheduler;
import workcore.WorkerRunner;
import workdata.DependencyStore;
import workdata.DependencyStoreImpl;
import workdata.WorkSpecStore;
import workdata.WorkSpecStoreImpl;

public abstract class CancelWorkRunnable implements Runnable {
    public final OperationTracker operation = new OperationTracker();

    // Marks the work and everything depending on it as cancelled, then stops any running instance.
    public static void cancelWorkRecursively(WorkRuntime workManagerImpl, String workSpecId) {
        WorkDatabase workDatabase = workManagerImpl.database;
        WorkSpecStore workSpecStore = new WorkSpecStoreImpl(workDatabase);
        DependencyStore dependencyStore = new DependencyStoreImpl(workDatabase);
        // FIFO queue with no visited set, so an id reachable by two paths is processed twice,
        // which only repeats its state write.
        LinkedList linkedList = new LinkedList();
        linkedList.add(workSpecId);
        while (!linkedList.isEmpty()) {
            String id = (String) linkedList.remove();
            WorkState state = ((WorkSpecStoreImpl) workSpecStore).getState(id);
            // Succeeded and failed work keep their state, but their dependents are still queued
            // below.
            if (state != WorkState.SUCCEEDED && state != WorkState.FAILED) {
                ((WorkSpecStoreImpl) workSpecStore).setState(WorkState.CANCELLED, id);
            }
            linkedList.addAll(((DependencyStoreImpl) dependencyStore).getDependentIds(id));
        }
        WorkProcessor processor = workManagerImpl.processor;
        synchronized (processor.lock) {
            WorkLogger.get().debug(WorkProcessor.TAG, String.format("Processor cancelling %s", workSpecId));
            // Only the root id is recorded, removed from the worker maps and interrupted;
            // dependents change state only in the database.
            processor.cancelledIds.add(workSpecId);
            WorkerRunner runner = processor.foregroundWorkers.remove(workSpecId);
            boolean wasForeground = runner != null;
            // The foreground map is checked first and then the enqueued map, so interrupt receives
            // null when neither holds the id.
            if (runner == null) {
                runner = processor.enqueuedWorkers.remove(workSpecId);
            }
            WorkProcessor.interrupt(workSpecId, runner);
            // The foreground service is stopped only when the removed worker came from the
            // foreground map.
            if (wasForeground) {
                processor.stopForegroundService();
            }
        }
        for (WorkScheduler scheduler : workManagerImpl.schedulers) {
            scheduler.cancel(workSpecId);
        }
    }
    public abstract void runWork();
    @Override
    public final void run() {
        OperationTracker operation = this.operation;
        try {
            // Because run catches Throwable, no failure from runWork escapes it; the failure is
            // recorded as a Failure state instead.
            runWork();
            operation.setState(OperationResult.SUCCESS);
        } catch (Throwable th) {
            operation.setState(new OperationResult.State.Failure(th));
        }
    }
}
