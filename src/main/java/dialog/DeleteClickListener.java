/*
 * Handles the delete row of the edit-mix menu. onDelete receives the mix before the menu is
 * dismissed, which is the reverse of the rename and change-cover rows, which dismiss first.
 */
package dialog;

import android.view.View;

public final class DeleteClickListener implements View.OnClickListener {
    public final EditCustomMixDialogFragment fragment;

    public DeleteClickListener(EditCustomMixDialogFragment editCustomMixDialogFragment) {
        this.fragment = editCustomMixDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        EditCustomMixDialogFragment editCustomMixDialogFragment = fragment;
        EditCustomMixDialogFragment.EditMixListener editMixListener = editCustomMixDialogFragment.listener;
        if (editMixListener != null) {
            editMixListener.onDelete(editCustomMixDialogFragment.mix);
        }
        editCustomMixDialogFragment.dismiss();
    }
}
