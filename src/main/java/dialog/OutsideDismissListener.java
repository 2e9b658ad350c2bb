/*
 * Closes the edit-mix menu when the area outside it is tapped; the listener is not called.
 */
package dialog;

import android.view.View;

public final class OutsideDismissListener implements View.OnClickListener {
    public final EditCustomMixDialogFragment fragment;

    public OutsideDismissListener(EditCustomMixDialogFragment editCustomMixDialogFragment) {
        this.fragment = editCustomMixDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
