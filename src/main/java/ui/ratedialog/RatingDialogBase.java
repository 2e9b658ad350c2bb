/*
 * Holds the state shared by the rating dialog and its star handling: the current rating from 0 to
 * 5, the five star views, and the text, emoji and button views that a subclass binds. A
 * StarClickListener placed on every star turns a tap into a new rating, re-checks the stars to
 * match, and calls the abstract updateContent so the subclass can redraw. In the dedicated RTL
 * layout, star position maps to rating in reverse. The class also provides a locale test and a
 * fade-and-swap animation for the emoji.
 */
package ui.ratedialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.StarCheckView;

import java.util.Locale;

import ratelistener.RatingListener;
import ratesettings.RatingSettings;
import ratestars.StarController;
import melvilor.sleeptracker.sleep.sleepmusic.R;

public abstract class RatingDialogBase {
    /**
     * Set by the caller before the dialog is built; the subclass uses it only when it is
     * non-empty.
     */
    public String userName;
    /**
     * Assigned by the caller after the dialog is created, and null until then.
     */
    public AppCompatDialog dialog;
    public StarController starController;
    public StarCheckView star1;
    public StarCheckView star2;
    public StarCheckView star3;
    public StarCheckView star4;
    public StarCheckView star5;
    /**
     * Current rating from 0 (none) to 5. Each change made by StarClickListener is followed by
     * updateContent.
     */
    public int rating = 0;
    public TextView resultTitleView;
    public TextView resultTipView;
    public TextView tipView;
    public ImageView emojiView;
    public TextView actionButton;
    public LinearLayout actionButtonBackground;

    public RatingDialogBase() {
        this.userName = "";
        this.rating = 0;
    }

    /**
     * Returns true when the country is ID (any case) or the language code starts with in, the
     * legacy code Java uses for Indonesian. For example, Locale("in", "") and Locale("en", "ID")
     * both match. A null locale or any exception gives false.
     */
    public static boolean isIndonesian(Locale locale) {
        if (locale != null) {
            try {
                String country = locale.getCountry();
                String language = locale.getLanguage();
                if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase("ID")) {
                    return true;
                } else if (!TextUtils.isEmpty(language) && language.toLowerCase().startsWith("in")) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /** Fades the emoji out, swaps the image and fades it back in. */
    public final void animateEmojiChange(int emojiRes) {
        // Does nothing until a subclass binds emojiView.
        if (emojiView != null) {
            // Fades to 0.2 alpha over 120 ms. The image is replaced only when that fade ends, so
            // the swap happens while the emoji is dim.
            emojiView.animate().alpha(0.2f).setDuration(120L).setListener(new AnimatorListenerAdapter() {

                @Override
                public final void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    try {
                        emojiView.setImageResource(emojiRes);
                        emojiView.animate().alpha(1.0f).setDuration(120L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Redraws the views for the current rating; called after each star tap changes rating.
     */
    public abstract void updateContent(Context context, RatingSettings settings, RatingListener listener);

    /**
     * An inner class, so it can read and write the enclosing dialog's rating and star fields.
     */
    public final class StarClickListener implements View.OnClickListener {
        public StarClickListener(RatingSettings settings, RatingListener listener) {
            this.settings = settings;
            this.listener = listener;
        }

        public final RatingSettings settings;
        public final RatingListener listener;

        @Override
        public final void onClick(View view) {
            // Every branch follows one rule. Tapping the star that already marks the current
            // rating lowers the rating by one and unchecks only that star. Tapping any other star
            // sets the rating it stands for and re-checks all five to match.
            int id = view.getId();
            // Mirrored layout: the first star view stands for five stars
            if (settings.isRtl && !settings.hasFlag) {
                star1.c();
                // Here view k stands for rating 6 - k, and checked stars fill from star5 toward
                // star1. Example: at rating 3, tapping star3 gives rating 2, with star4 and star5
                // still checked.
                if (id == R.id.rate_star_1) {
                    if (rating == 5) {
                        RatingDialogBase.this.rating = 4;
                        star1.setCheck(false);
                    } else {
                        RatingDialogBase.this.rating = 5;
                        star1.setCheck(true);
                        star2.setCheck(true);
                        star3.setCheck(true);
                        star4.setCheck(true);
                        star5.setCheck(true);
                    }
                    // updateContent takes the tapped view's context, so the listener needs no
                    // stored Context.
                    updateContent(view.getContext(), settings, listener);
                } else if (id == R.id.rate_star_2) {
                    if (rating == 4) {
                        RatingDialogBase.this.rating = 3;
                        star2.setCheck(false);
                    } else {
                        RatingDialogBase.this.rating = 4;
                        star1.setCheck(false);
                        star2.setCheck(true);
                        star3.setCheck(true);
                        star4.setCheck(true);
                        star5.setCheck(true);
                    }
                    updateContent(view.getContext(), settings, listener);
                } else if (id == R.id.rate_star_3) {
                    if (rating == 3) {
                        RatingDialogBase.this.rating = 2;
                        star3.setCheck(false);
                    } else {
                        RatingDialogBase.this.rating = 3;
                        star1.setCheck(false);
                        star2.setCheck(false);
                        star3.setCheck(true);
                        star4.setCheck(true);
                        star5.setCheck(true);
                    }
                    updateContent(view.getContext(), settings, listener);
                } else if (id == R.id.rate_star_4) {
                    if (rating == 2) {
                        RatingDialogBase.this.rating = 1;
                        star4.setCheck(false);
                    } else {
                        RatingDialogBase.this.rating = 2;
                        star1.setCheck(false);
                        star2.setCheck(false);
                        star3.setCheck(false);
                        star4.setCheck(true);
                        star5.setCheck(true);
                    }
                    updateContent(view.getContext(), settings, listener);
                } else if (id == R.id.rate_star_5) {
                    // Tapping star5 at rating 1 drops the rating to 0, which sends updateContent
                    // to its unrated branch.
                    if (rating == 1) {
                        RatingDialogBase.this.rating = 0;
                        star5.setCheck(false);
                    } else {
                        RatingDialogBase.this.rating = 1;
                        star1.setCheck(false);
                        star2.setCheck(false);
                        star3.setCheck(false);
                        star4.setCheck(false);
                        star5.setCheck(true);
                    }
                    updateContent(view.getContext(), settings, listener);
                }
            } else {
                StarCheckView starCheckView5 = star5;
                synchronized (starCheckView5) {
                    star5.o = star5.p;
                    star5.postInvalidate();
                }
                // Left to right, star k stands for rating k, and checked stars run from star1 to
                // star k. Example: at rating 2, tapping star4 gives rating 4 with star1 to star4
                // checked and star5 cleared.
                if (id == R.id.rate_star_1) {
                    // Tapping star1 at rating 1 returns to 0, the unrated state.
                    if (rating == 1) {
                        rating = 0;
                        star1.setCheck(false);
                    } else {
                        rating = 1;
                        star1.setCheck(true);
                        star2.setCheck(false);
                        star3.setCheck(false);
                        star4.setCheck(false);
                        star5.setCheck(false);
                    }
                    updateContent(view.getContext(), settings, listener);
                } else if (id == R.id.rate_star_2) {
                    if (rating == 2) {
                        rating = 1;
                        star2.setCheck(false);
                    } else {
                        rating = 2;
                        star1.setCheck(true);
                        star2.setCheck(true);
                        star3.setCheck(false);
                        star4.setCheck(false);
                        star5.setCheck(false);
                    }

                    updateContent(view.getContext(), settings, listener);
                } else if (id == R.id.rate_star_3) {
                    if (rating == 3) {
                        rating = 2;
                        star3.setCheck(false);
                    } else {
                        rating = 3;
                        star1.setCheck(true);
                        star2.setCheck(true);
                        star3.setCheck(true);
                        star4.setCheck(false);
                        star5.setCheck(false);
                    }
                    updateContent(view.getContext(), settings, listener);
                } else if (id == R.id.rate_star_4) {
                    if (rating == 4) {
                        rating = 3;
                        star4.setCheck(false);
                    } else {
                        rating = 4;
                        star1.setCheck(true);
                        star2.setCheck(true);
                        star3.setCheck(true);
                        star4.setCheck(true);
                        star5.setCheck(false);
                    }

                    updateContent(view.getContext(), settings, listener);
                } else if (id == R.id.rate_star_5) {
                    if (rating == 5) {
                        rating = 4;
                        star5.setCheck(false);
                    } else {
                        // Reaching 5 here lets updateContent open the store at once when
                        // shouldOpenStore is set.
                        rating = 5;
                        star1.setCheck(true);
                        star2.setCheck(true);
                        star3.setCheck(true);
                        star4.setCheck(true);
                        star5.setCheck(true);
                    }
                    updateContent(view.getContext(), settings, listener);
                }
            }
        }
    }
}
