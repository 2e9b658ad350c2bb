/*
 * Base class for queued transition operations: type selects how TransitionQueue handles the op,
 * and duration sets the delay before the next op runs.
 */
package app.transition;

import androidx.fragment.app.FragmentManager;

public abstract class TransitionOp {
    public int type = 0;
    public FragmentManager fragment;
    public long duration = 0;

    public TransitionOp() {}

    /**
     * Ops built with a FragmentManager get type 1, and TransitionQueue computes their duration
     * from the fragment's animation.
     */
    public TransitionOp(FragmentManager fragment) {
        this(1);
        this.fragment = fragment;
    }

    public TransitionOp(int type) {
        this.type = type;
    }

    public abstract void execute();
}
