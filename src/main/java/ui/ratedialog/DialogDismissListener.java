/*
 * Forwards a dialog's dismissal to the rating listener's onDismiss. A null listener is ignored,
 * and the dialog itself is left untouched.
 */
package ui.ratedialog;

import android.content.DialogInterface;

import ratelistener.RatingListener;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final RatingListener listener;

    public DialogDismissListener(RatingListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
