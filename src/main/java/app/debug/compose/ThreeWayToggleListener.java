package app.debug.compose;

import android.widget.CompoundButton;

import app.prefs.PrefsStore;
import app.prefs.SleepPreferences;
import reflect.PropertyDelegate;
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity;

/**
 * Mode 0 writes PrefsStore flag 27, mode 1 sets generateSleepData, and any other value writes
 * PrefsStore flag 23.
 */
public final class ThreeWayToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;

    public ThreeWayToggleListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0: {
                PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
                PrefsStore prefsStore = PrefsStore.instance;
                prefsStore.getClass();
                PrefsStore.debugFlag27.setValue(prefsStore, PrefsStore.delegatedProperties[27], isChecked);
                break;
            }
            case 1: {
                PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
                SleepPreferences sleepPreferences = SleepPreferences.INSTANCE;
                sleepPreferences.getClass();
                // Slot 81 must stay paired with generateSleepData in SleepPreferences.properties.
                SleepPreferences.generateSleepData.setValue(sleepPreferences, SleepPreferences.properties[81], isChecked);
                break;
            }
            default: {
                PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
                PrefsStore prefsStore1 = PrefsStore.instance;
                prefsStore1.getClass();
                PrefsStore.debugFlag23.setValue(prefsStore1, PrefsStore.delegatedProperties[23], isChecked);
                break;
            }
        }
    }
}
