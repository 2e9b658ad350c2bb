/*
 * Handles the action button. It always dismisses the dialog first. For a rating of 5 it then opens
 * the store and reports a like; for a lower rating it reports an unlike. Both paths log the rating
 * as Review:n.
 */
package ui.ratedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import ratelistener.RatingListener;
import ratesettings.RatingSettings;

public final class ReviewButtonListener implements View.OnClickListener {

    public final RatingDialogBase dialog;
    public final RatingSettings settings;
    public final Context context;
    public final RatingListener listener;

    public ReviewButtonListener(RatingDialog dialog, RatingSettings settings, Context context, RatingListener listener) {
        this.dialog = dialog;
        this.settings = settings;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        dialog.dialog.dismiss();
        // With ratings from 0 to 5, > 4 matches only 5.
        if (dialog.rating > 4) {
            RatingHelper.openStore(context, settings);

            if (listener != null) {
                listener.onLike();
                listener.logEvent("Like", "Review:" + dialog.rating);
            }

            Dialog shownDialog = dialog.dialog;
            if (shownDialog != null && shownDialog.isShowing()) {
                dialog.dialog.dismiss();
            }
            return;
        }

        // Ratings 1 to 4 land here, since at 0 updateContent leaves the button background
        // disabled.
        if (listener != null) {
            listener.onUnlike();
            listener.logEvent("UnLike", "Review:" + dialog.rating);
        }
    }
}
