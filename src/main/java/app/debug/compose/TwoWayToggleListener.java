package app.debug.compose;

import android.widget.CompoundButton;

import app.prefs.PrefsStore;
import reflect.PropertyDelegate;
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity;

/**
 * Mode 0 writes PrefsStore flag 22; every other mode writes flag 30.
 */
public final class TwoWayToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;

    public TwoWayToggleListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0: {
                PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
                PrefsStore prefsStore = PrefsStore.instance;
                prefsStore.getClass();
                PrefsStore.debugFlag22.setValue(prefsStore, PrefsStore.delegatedProperties[22], isChecked);
                break;
            }
            default: {
                PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
                PrefsStore prefsStore1 = PrefsStore.instance;
                prefsStore1.getClass();
                // Index 30 must match the slot of debugFlag30.
                PrefsStore.debugFlag30.setValue(prefsStore1, PrefsStore.delegatedProperties[30], isChecked);
                break;
            }
        }
    }
}
