package fragments;

/** Holds the transition state of one screen. */
public final class TransitionHolder {
    private final TransitionState state;

    public TransitionHolder(TransitionState state) {
        this.state = state;
    }

    public TransitionState getState() {
        return state;
    }
}
