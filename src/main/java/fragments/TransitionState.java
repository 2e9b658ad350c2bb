package fragments;

import android.content.Context;

import animation.AnimationSpec;

/**
 * How a screen animates out: an animation resource, or Integer.MIN_VALUE and an [animSpec]
 * holding the animation itself; [context] loads the resource.
 */
public final class TransitionState {
    public int animRes = Integer.MIN_VALUE;
    public AnimationSpec animSpec;
    public Context context;
}
