package workcore;

import workapi.OperationResult;

/** Holds the latest state of a running operation. */
public final class OperationTracker {
    private volatile OperationResult.State state;

    public void setState(OperationResult.State state) {
        this.state = state;
    }

    public OperationResult.State getState() {
        return state;
    }
}
