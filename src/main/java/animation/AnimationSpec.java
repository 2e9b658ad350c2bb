package animation;

import android.view.animation.Animation;

/** An exit animation given as an Animation object rather than a resource. */
public final class AnimationSpec {
    public Animation animation;

    public AnimationSpec(Animation animation) {
        this.animation = animation;
    }
}
