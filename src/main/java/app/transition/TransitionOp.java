package app.transition;

import androidx.fragment.app.a0_2;

public abstract class TransitionOp {
    public int type = 0;
    public a0_2 fragment;
    public long duration = 0;

    public TransitionOp() {}

    public TransitionOp(a0_2 fragment) {
        this(1);
        this.fragment = fragment;
    }

    public TransitionOp(int type) {
        this.type = type;
    }

    public abstract void execute();
}
