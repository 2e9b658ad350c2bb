package workapi;

/** Outcome of a WorkManager operation: [SUCCESS] or a {@link State.Failure} holding the error. */
public final class OperationResult {
    public static final State SUCCESS = new State.Success();

    private OperationResult() {
    }

    public abstract static class State {
        public static final class Success extends State {
        }

        public static final class Failure extends State {
            public final Throwable throwable;

            public Failure(Throwable throwable) {
                this.throwable = throwable;
            }
        }
    }
}
