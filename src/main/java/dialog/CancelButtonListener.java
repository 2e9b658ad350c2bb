/*
 * Handles a tap on the change-cover dialog's cancel button. It sends onCancel with the dialog's
 * mix, then onDismiss, to the fragment's listener, and then closes the dialog.
 */
package dialog;

import android.view.View;

public final class CancelButtonListener implements View.OnClickListener {
    public final ChangeCoverDialogFragment fragment;

    public CancelButtonListener(ChangeCoverDialogFragment changeCoverDialogFragment) {
        this.fragment = changeCoverDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ChangeCoverDialogFragment.ChangeCoverListener changeCoverListener = fragment.listener;
        if (changeCoverListener != null) {
            changeCoverListener.onCancel(fragment.mix);
        }
        // The listener field is read again here instead of reusing the earlier value, so a
        // listener cleared during onCancel does not receive onDismiss.
        ChangeCoverDialogFragment.ChangeCoverListener currentListener = fragment.listener;
        if (currentListener != null) {
            currentListener.onDismiss();
        }
        fragment.dismiss();
    }
}
