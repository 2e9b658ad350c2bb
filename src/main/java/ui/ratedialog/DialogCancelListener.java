/*
 * On cancel, notifies the listener if one is set and logs a Show/cancel event. The dialog is then
 * dismissed whether or not a listener exists.
 */
package ui.ratedialog;

import android.content.DialogInterface;

import ratelistener.RatingListener;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final RatingListener listener;

    public DialogCancelListener(RatingListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancel();
            listener.logEvent("Show", "cancel");
        }

        dialog.dismiss();
    }
}
