/*
 * Closes the edit-mix menu when its cancel row is tapped, without telling the menu's listener
 * anything.
 */
package dialog;

import android.view.View;

public final class CancelContainerListener implements View.OnClickListener {
    public final EditCustomMixDialogFragment fragment;

    public CancelContainerListener(EditCustomMixDialogFragment editCustomMixDialogFragment) {
        this.fragment = editCustomMixDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
