/*
 * Handles the rename row of the edit-mix menu. It dismisses the menu, then gives the mix to
 * onRename if a listener is set.
 */
package dialog;

import android.view.View;

public final class RenameClickListener implements View.OnClickListener {
    public final EditCustomMixDialogFragment fragment;

    public RenameClickListener(EditCustomMixDialogFragment editCustomMixDialogFragment) {
        this.fragment = editCustomMixDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        EditCustomMixDialogFragment editCustomMixDialogFragment = fragment;
        editCustomMixDialogFragment.dismiss();
        EditCustomMixDialogFragment.EditMixListener editMixListener = editCustomMixDialogFragment.listener;
        if (editMixListener != null) {
            // The mix field is not changed by dismiss, so the listener receives the mix that was
            // set before the menu opened.
            editMixListener.onRename(editCustomMixDialogFragment.mix);
        }
    }
}
