/*
 * Builds and refreshes the star-rating dialog. createDialog picks a layout from the RTL settings,
 * binds the view fields declared in RatingDialogBase, sets the unrated state and shows the dialog.
 * After that, each star tap changes rating and calls updateContent, which picks the emoji, title,
 * tip and button text for that rating. When settings.shouldOpenStore is set, a five-star rating
 * opens the store and closes the dialog directly from updateContent.
 */
package ui.ratedialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import ratelistener.RatingListener;
import ratesettings.RatingSettings;
import ratestars.StarController;
import melvilor.sleeptracker.sleep.sleepmusic.R;

public final class RatingDialog extends RatingDialogBase {

    /**
     * Hint views bound in createDialog; updateContent shows them for every rating except 5.
     */
    public View handTipView;
    public View handView;

    @Override
    public final void updateContent(Context context, RatingSettings settings, RatingListener rateListener) {
        // Both hint views are reset to visible first, so only the five-star case needs to hide
        // them.
        handView.setVisibility(View.VISIBLE);
        handTipView.setVisibility(View.VISIBLE);

        int resTipId;
        // Defaults for values a case leaves unset. Case 4, for example, keeps the default title
        // and the plain rate button text, and changes only the tip, emoji and selected star.
        int emojiRes = R.drawable.lib_rate_emoji_star_0;
        int resTitleId = R.string.scanner_share_dialog_title_2;
        int resBtnId = R.string.rate;

        // Rating 0 means nothing is chosen, so the else branch restores the prompt state; ratings
        // 1 to 5 show a result.
        if (rating != 0) {
            switch (rating) {
                case 1:
                    resBtnId = R.string.rate;
                    // selectStar is passed the rating minus one: rating 1 gives 0 and rating 5
                    // gives 4.
                    starController.selectStar(0);
                    emojiRes = R.drawable.lib_rate_emoji_star_1;
                    resTipId = R.string.chatgpt_rate_low_text;
                    resTitleId = R.string.chatgpt_rate_low_title;
                    break;
                case 2:
                    resBtnId = R.string.rate;
                    starController.selectStar(1);
                    emojiRes = R.drawable.lib_rate_emoji_star_2;
                    resTipId = R.string.chatgpt_rate_low_text;
                    resTitleId = R.string.chatgpt_rate_low_title;
                    break;
                case 3:
                    resBtnId = R.string.rate;
                    starController.selectStar(2);
                    emojiRes = R.drawable.lib_rate_emoji_star_3;
                    resTipId = R.string.docx_rate_low_text;
                    resTitleId = R.string.what_a_pity;
                    break;
                case 4:
                    starController.selectStar(3);
                    resTipId = R.string.chatgpt_4_star_text;
                    emojiRes = R.drawable.lib_rate_emoji_star_4;
                    break;
                case 5:
                    resBtnId = R.string.rate_on_google;
                    emojiRes = R.drawable.lib_rate_emoji_star_5;
                    resTipId = R.string.effort_worthwhile;
                    starController.selectStar(4);
                    handView.setVisibility(View.INVISIBLE);
                    handTipView.setVisibility(View.INVISIBLE);
                    resTitleId = R.string.lock2_five_star_thanks;
                    break;
                // A rating outside 1 to 5 selects no star and keeps the default emoji, title and
                // button text.
                default:
                    resTipId = R.string.chatgpt_4_star_text;
                    break;
            }
            // The prompt tip gives way to the result title and tip, and the action button becomes
            // usable at full opacity.
            tipView.setVisibility(View.INVISIBLE);
            resultTitleView.setVisibility(View.VISIBLE);
            resultTipView.setVisibility(View.VISIBLE);
            animateEmojiChange(emojiRes);
            resultTitleView.setText(resTitleId);
            resultTipView.setText(resTipId);
            actionButton.setText(resBtnId);
            actionButton.setEnabled(true);
            actionButtonBackground.setEnabled(true);
            actionButton.setAlpha(1.0F);
            actionButtonBackground.setAlpha(1.0F);
            // With shouldOpenStore set, a five-star tap skips the action button: it opens the
            // store, reports onLike with a Review:5 event and closes the dialog.
            if (settings.shouldOpenStore && rating == 5) {
                RatingHelper.openStore(context, settings);
                if (rateListener != null) {
                    rateListener.onLike();
                    rateListener.logEvent("Like", "Review:" + rating);
                }
                // dialog is assigned by the caller of createDialog. The check skips dismissing
                // when it is unset or already hidden.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } else {
            tipView.setVisibility(View.VISIBLE);
            resultTitleView.setVisibility(View.INVISIBLE);
            resultTipView.setVisibility(View.INVISIBLE);
            animateEmojiChange(R.drawable.lib_rate_emoji_star_0);
            resultTitleView.setText(R.string.scanner_share_dialog_title_2);
            resultTipView.setText(settings.tipText);
            // In the unrated state the button is disabled and its background dimmed to 0.3 alpha,
            // so a star must be chosen before it responds.
            actionButton.setEnabled(false);
            actionButtonBackground.setEnabled(false);
            actionButtonBackground.setAlpha(0.3F);
        }
    }

    /**
     * Creates, fills and shows the dialog, then returns it without storing it in the dialog field;
     * the caller must assign that. The starController parameter is used only for the delayed star
     * animation.
     */
    public final AppCompatDialog createDialog(Context context, RatingSettings settings, StarController starController, RatingListener listener) {
        AppCompatDialog dialog = new AppCompatDialog(context, 0);
        View content;
        // An RTL language without the app's RTL support flag gets the dedicated RTL layout. With
        // the flag set, the normal layout is used and only the hand image is mirrored
        // horizontally.
        if (settings.isRtl && !settings.hasFlag) {
            content = LayoutInflater.from(context).inflate(R.layout.lib_rate_dialog_rtl, null);
        } else {
            content = LayoutInflater.from(context).inflate(R.layout.lib_rate_dialog, null);
            if (settings.isRtl) {

                ((ImageView) content.findViewById(R.id.rate_hand)).setScaleX(-1.0F);
            }
        }

        RelativeLayout mainLayout = content.findViewById(R.id.main_layout);
        emojiView = content.findViewById(R.id.rate_emoji);
        tipView = content.findViewById(R.id.rate_tip);
        // With a non-empty user name, the prompt tip is replaced by a formatted string that
        // includes the name; otherwise the layout's text stays.
        if (!TextUtils.isEmpty(userName)) {
            tipView.setText(context.getString(R.string.like_ask_and_appreciate, userName));
        }
        actionButtonBackground = content.findViewById(R.id.lib_rate_button_bg);
        actionButton = content.findViewById(R.id.lib_rate_button);
        resultTitleView = content.findViewById(R.id.rate_result_title);
        resultTipView = content.findViewById(R.id.rate_result_tip);
        handTipView = content.findViewById(R.id.rate_hand_tip);
        handView = content.findViewById(R.id.rate_hand);
        // Dark mode changes only the background and the two result text colours.
        if (settings.isDark) {
            mainLayout.setBackgroundResource(R.drawable.lib_rate_dialog_bg_dark);
            resultTitleView.setTextColor(ContextCompat.getColor(context, R.color.lib_rate_dialog_message_text_color_dark));
            resultTipView.setTextColor(ContextCompat.getColor(context, R.color.lib_rate_dialog_message_text_color_dark));
        }

        emojiView.setImageResource(R.drawable.lib_rate_emoji_star_0);
        resultTipView.setText(settings.tipText);
        actionButton.setEnabled(false);
        actionButtonBackground.setEnabled(false);
        actionButtonBackground.setAlpha(0.3F);
        star1 = content.findViewById(R.id.rate_star_1);
        star2 = content.findViewById(R.id.rate_star_2);
        star3 = content.findViewById(R.id.rate_star_3);
        star4 = content.findViewById(R.id.rate_star_4);
        star5 = content.findViewById(R.id.rate_star_5);
        // One shared listener serves all five stars and tells them apart by view id.
        RatingDialogBase.StarClickListener starClickListener = new RatingDialogBase.StarClickListener(settings, listener);
        star1.setOnClickListener(starClickListener);
        star2.setOnClickListener(starClickListener);
        star3.setOnClickListener(starClickListener);
        star4.setOnClickListener(starClickListener);
        star5.setOnClickListener(starClickListener);
        dialog.getDelegate().requestWindowFeature(1);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.show();
        // After show(), the window gets a transparent background and a -1 by -1 layout, which is
        // MATCH_PARENT for both width and height.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(-1, -1);
        // With showDelayed, the star animation starts 1200 ms later, posted on the content view.
        if (settings.showDelayed) {
            content.postDelayed(new StarAnimationRunnable(starController), 1200L);
        }
        return dialog;
    }
}
