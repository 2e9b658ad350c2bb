/*
 * Runs when the change-cover dialog is cancelled by the system, for example by a back press. It
 * tells the listener only onDismiss, unlike the cancel button, which also sends onCancel with the
 * mix.
 */
package dialog;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ChangeCoverDialogFragment fragment;

    public DialogCancelListener(ChangeCoverDialogFragment changeCoverDialogFragment) {
        this.fragment = changeCoverDialogFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ChangeCoverDialogFragment.ChangeCoverListener changeCoverListener = fragment.listener;
        if (changeCoverListener != null) {
            changeCoverListener.onDismiss();
        }
    }
}
