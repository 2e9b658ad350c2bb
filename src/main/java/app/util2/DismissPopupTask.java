/*
 * Dismisses the popup stored in MicrophoneTipHelper.tipPopup when one is set, and does nothing
 * when it is null.
 */
package app.util2;

import razerdp.basepopup.BasePopupWindow;

public final class DismissPopupTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        BasePopupWindow basePopupWindow = MicrophoneTipHelper.tipPopup;
        if (basePopupWindow != null) {
            basePopupWindow.dismiss();
        }
    }
}
