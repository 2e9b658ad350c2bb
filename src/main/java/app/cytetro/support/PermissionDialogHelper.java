/*
 * Wires the table rows of a permission guide dialog and tracks which rows still await action.
 * bindRow hides rows with no guide data; every other row gets a RowClickListener, and its key is
 * added to pendingKeys, the state shared by all rows. A type 1 row counts as done at once when
 * PermissionGuideManager reports battery optimization already ignored. A click starts the matching
 * guide, shows the row as checked and removes its key; with dismissWhenDone the dialog closes once
 * no key remains.
 */
package app.cytetro.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import java.util.HashSet;

import guidedialog.GuideDialog;
import model.GuideInfo;
import app.cytetro.PermissionGuideManager;
import melvilor.sleeptracker.sleep.sleepmusic.R;

public final class PermissionDialogHelper {

    /**
     * When true, each click removes its key after a 300 ms delay and may dismiss the dialog; when
     * false, keys are removed at once and the dialog stays open.
     */
    public final boolean dismissWhenDone;
    /**
     * Keys of rows still pending, filled by bindRow and drained by clicks or already satisfied
     * battery rows; as a set, binding the same key twice counts once.
     */
    public final HashSet pendingKeys;

    public PermissionDialogHelper(final Context context, final GuideDialog dialog, final GuideInfo loak, final GuideInfo extra, boolean dismissWhenDone) {
        dialog.owner = this;
        this.dismissWhenDone = dismissWhenDone;
        this.pendingKeys = new HashSet(3);
    }

    public final void bindRow(final Context context, final Dialog dialog, final TableRow row, final ImageView iconLeft, final ImageView iconRight, final int rightCheckedResId, final GuideInfo guideInfo, final String key) {
        // A row with no guide info or no data is hidden and adds no key, so it never holds back
        // dismissal.
        if (guideInfo != null && guideInfo.data != null) {
            iconLeft.setEnabled(false);
            row.setOnClickListener(new RowClickListener(context, row, guideInfo, dialog, iconLeft, iconRight, rightCheckedResId, key));
            // Added before the battery check so that the check can take it back out straight away.
            this.pendingKeys.add(key);
            // For a type 1 row with battery optimization already ignored, the key leaves the set
            // and the row shows as checked, through markGranted when the dialog is a GuideDialog,
            // else by swapping both icons.
            if (guideInfo.type == 1 && PermissionGuideManager.getInstance().isBatteryIgnored()) {
                this.pendingKeys.remove(key);
                if (dialog instanceof GuideDialog) {
                    ((GuideDialog) dialog).markGranted();
                } else {
                    iconLeft.setImageResource(R.drawable.pg_ic_permission_checked);
                    iconRight.setImageResource(rightCheckedResId);
                }
            }
        } else {
            row.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler for one bound row; it captures the views and the key so that the delayed
     * runnables can still update the icons and pendingKeys after onClick returns.
     */
    public final class RowClickListener implements View.OnClickListener {
        public final Dialog dialog;
        public final GuideInfo guideInfo;
        public final String key;
        public final ImageView iconLeft;
        public final View row;
        public final int rightCheckedResId;
        public final ImageView iconRight;
        public final Context context;

        public RowClickListener(Context context, TableRow row, GuideInfo guideInfo, Dialog dialog, ImageView iconLeft, ImageView iconRight, int rightCheckedResId, String key) {
            this.dialog = dialog;
            this.guideInfo = guideInfo;
            this.key = key;
            this.iconLeft = iconLeft;
            this.row = row;
            this.rightCheckedResId = rightCheckedResId;
            this.iconRight = iconRight;
            this.context = context;
        }

        @Override
        public final void onClick(View view) {
            ImageView finalIconRight = null;
            // Type 1 starts the manager's guideInfo guide from the clicked view's context; other
            // types start extraGuideInfo, but only if the row, the left icon and the row's context
            // exist, else the click does nothing, not even key removal.
            if (guideInfo.type == 1) {
                final PermissionGuideManager instance = PermissionGuideManager.getInstance();
                instance.startGuide(view.getContext(), instance.guideInfo);
            } else {
                final View row = this.row;
                if (row == null || this.iconLeft == null || row.getContext() == null) {
                    return;
                }
                final PermissionGuideManager instance2 = PermissionGuideManager.getInstance();
                instance2.startGuide(this.row.getContext(), instance2.extraGuideInfo);
            }
            // A GuideDialog updates its own row; any other dialog gets both icons set to checked
            // after 100 ms.
            if (dialog instanceof GuideDialog) {
                ((GuideDialog) dialog).onRowClicked(view);
            } else {
                finalIconRight = this.iconLeft;
                finalIconRight.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        iconLeft.setImageResource(R.drawable.pg_ic_permission_checked);
                        iconRight.setImageResource(rightCheckedResId);
                    }
                }, 100L);
            }
            if (!dismissWhenDone) {
                helper().pendingKeys.remove(key);
            } else {
                finalIconRight = this.iconLeft;
                // Runs at 300 ms, after the 100 ms icon update. It dismisses only if no keys
                // remain, the dialog is showing and the context is an Activity neither finishing
                // nor destroyed. Example: with two pending rows, the first click leaves size 1 and
                // no dismiss; the second leaves 0 and dismisses.
                finalIconRight.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        final PermissionDialogHelper h = helper();
                        h.pendingKeys.remove(key);
                        Activity activity = null;
                        boolean finishing = false;
                        boolean destroyed = false;
                        final Context hostContext = context;
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                            finishing = activity.isFinishing();
                            destroyed = activity.isDestroyed();
                        }
                        int size = h.pendingKeys.size();
                        if (size == 0 && dialog.isShowing() && hostContext instanceof Activity && !finishing && !destroyed) {
                            dialog.dismiss();
                        }
                    }
                }, 300L);
            }

        }

        /**
         * Gives the inner listener the enclosing helper whose pendingKeys it updates.
         */
        private PermissionDialogHelper helper() {
            return PermissionDialogHelper.this;
        }
    }

}
