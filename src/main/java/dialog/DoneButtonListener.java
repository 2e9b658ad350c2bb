/*
 * Handles the done button of the change-cover dialog. It sends the mix and the adapter's
 * selectedMixId to onDone, then sends onDismiss, and then closes the dialog.
 */
package dialog;

import android.view.View;

public final class DoneButtonListener implements View.OnClickListener {
    public final ChangeCoverDialogFragment fragment;

    public DoneButtonListener(ChangeCoverDialogFragment changeCoverDialogFragment) {
        this.fragment = changeCoverDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ChangeCoverDialogFragment changeCoverDialogFragment = fragment;
        ChangeCoverDialogFragment.ChangeCoverListener changeCoverListener = changeCoverDialogFragment.listener;
        if (changeCoverListener != null) {
            // selectedMixId still holds the mix's original cover id when no cover was tapped, so
            // pressing done without choosing reports the current cover.
            changeCoverListener.onDone(changeCoverDialogFragment.mix, changeCoverDialogFragment.adapter.selectedMixId);
        }
        ChangeCoverDialogFragment.ChangeCoverListener currentListener = fragment.listener;
        if (currentListener != null) {
            currentListener.onDismiss();
        }
        fragment.dismiss();
    }
}
