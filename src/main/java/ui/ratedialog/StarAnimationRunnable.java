/*
 * Posted once on a delay to animate the stars. It acts only when the controller has a star list
 * and a negative index: it resets starAnimating, calls clear, and animates from position 0 to the
 * last star.
 */
package ui.ratedialog;

import androidx.appcompat.widget.StarCheckView;

import java.util.List;

import ratestars.StarController;

public final class StarAnimationRunnable implements Runnable {

    public StarAnimationRunnable(StarController starController) {
        this.starController = starController;
    }

    public final StarController starController;

    @Override
    public final void run() {
        StarController starController = this.starController;
        List<StarCheckView> stars = starController.stars;
        if (stars != null && starController.index < 0) {
            starController.starAnimating = false;
            starController.clear();
            starController.animateStars(0, stars.size() - 1, true);
        }
    }
}
