package ratestars;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.StarCheckView;

import java.util.List;

/**
 * The five stars of the rate-us dialog, in rating order: [index] is the selected star (-1 none).
 * The hint animation lights the stars one after another until the user picks one.
 */
public final class StarController {
    private static final long STEP_MS = 150L;

    public final List<StarCheckView> stars;
    public int index = -1;
    public boolean starAnimating;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public StarController(List<StarCheckView> stars) {
        this.stars = stars;
    }

    /** Selects star [position]: it and the stars before it are filled, the rest are not. */
    public void selectStar(int position) {
        index = position;
        starAnimating = false;
        handler.removeCallbacksAndMessages(null);
        for (int i = 0; i < stars.size(); i++) {
            StarCheckView star = stars.get(i);
            star.c();
            star.setCheck(i <= position);
        }
    }

    /** Empties every star. */
    public void clear() {
        for (StarCheckView star : stars) {
            star.c();
            star.setCheck(false);
        }
    }

    /**
     * Lights stars [from] to [to] one after another; with [repeat] the run starts over while no
     * star has been picked.
     */
    public void animateStars(final int from, final int to, final boolean repeat) {
        if (to < from || index >= 0) {
            return;
        }
        starAnimating = true;
        for (int i = from; i <= to; i++) {
            final int position = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (starAnimating && index < 0 && position < stars.size()) {
                        stars.get(position).setCheck(true);
                    }
                }
            }, STEP_MS * (i - from + 1));
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!starAnimating || index >= 0) {
                    return;
                }
                clear();
                if (repeat) {
                    animateStars(from, to, true);
                } else {
                    starAnimating = false;
                }
            }
        }, STEP_MS * (to - from + 3));
    }
}
