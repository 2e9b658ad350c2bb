/*
 * Dismiss callback for a permission dialog; it keeps a reference to the PermissionDialogHelper
 * that created it but takes no action when the dialog closes.
 */
package app.cytetro.support;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final PermissionDialogHelper owner;

    public DialogDismissListener(final PermissionDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        // No action on dismiss.
    }
}
