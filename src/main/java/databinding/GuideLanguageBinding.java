/*
 * Keeps every view of one layout as a final field so screen code can reach each view directly; the
 * constructor only stores the references it is given, and getRoot returns the top-level container.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import melvilor.sleeptracker.sleep.sleepmusic.view.roundview.DJRoundConstraintLayout;

/** Views of activity_guide_language. */
public final class GuideLanguageBinding implements ViewBinding {
    /**
     * The only private field; outside code reaches it through getRoot.
     */
    private final ConstraintLayout rootView;
    public final DJRoundConstraintLayout adCard;
    public final FrameLayout adLayout;
    public final LottieAnimationView adLoadingView;
    public final View adTopView;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout ctlBottomNext;
    public final FrameLayout flSelect;
    public final AppCompatImageView ivSelect;
    public final RecyclerView rvGuideLanguage;
    public final AppCompatTextView tvBottomNext;
    public final AppCompatTextView tvLanguageTitle;
    public final View viewTopbg;

    /**
     * Each argument goes into the field of the same name with no checks, so a null passed here
     * stays null in that field.
     */
    public GuideLanguageBinding(ConstraintLayout rootView, DJRoundConstraintLayout adCard, FrameLayout adLayout,
                                LottieAnimationView adLoadingView, View adTopView, ConstraintLayout rootLayout,
                                ConstraintLayout ctlBottomNext, FrameLayout flSelect, AppCompatImageView ivSelect,
                                RecyclerView rvGuideLanguage, AppCompatTextView tvBottomNext,
                                AppCompatTextView tvLanguageTitle, View viewTopbg) {
        this.rootView = rootView;
        this.adCard = adCard;
        this.adLayout = adLayout;
        this.adLoadingView = adLoadingView;
        this.adTopView = adTopView;
        // rootLayout is stored apart from rootView, and getRoot returns rootView, not this field.
        this.rootLayout = rootLayout;
        this.ctlBottomNext = ctlBottomNext;
        this.flSelect = flSelect;
        this.ivSelect = ivSelect;
        this.rvGuideLanguage = rvGuideLanguage;
        this.tvBottomNext = tvBottomNext;
        this.tvLanguageTitle = tvLanguageTitle;
        this.viewTopbg = viewTopbg;
    }

    /**
     * Overrides ViewBinding's View-typed method with a ConstraintLayout return, so callers get the
     * narrower type without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
