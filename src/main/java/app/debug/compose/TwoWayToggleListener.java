/*
 * Sends a switch's checked state to PrefsStore.INSTANCE, choosing the flag by the mode fixed at
 * construction. Mode 0 sets the gamma flag, and any other value sets the lambda flag.
 */
package app.debug.compose;

import android.widget.CompoundButton;

import app.prefs.PrefsStore;
import reflect.PropertyDelegate;
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity;

public final class TwoWayToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Only compared with 0, so for example 1, 2 or -1 all select the lambda flag.
     */
    public final int mode;

    public TwoWayToggleListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0: {
                PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
                PrefsStore prefsStore = PrefsStore.INSTANCE;
                prefsStore.getClass();
                prefsStore.setGammaFlag(isChecked);
                break;
            }
            default: {
                PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
                PrefsStore prefsStore1 = PrefsStore.INSTANCE;
                prefsStore1.getClass();
                prefsStore1.setLambdaFlag(isChecked);
                break;
            }
        }
    }
}
