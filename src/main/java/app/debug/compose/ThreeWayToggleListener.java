/*
 * Sends a switch's checked state to one of three stored flags, picked by the mode given at
 * construction. Mode 0 sets PrefsStore's theta flag, 1 sets SleepPreferences' generateSleepData,
 * and any other value sets PrefsStore's delta flag.
 */
package app.debug.compose;

import android.widget.CompoundButton;

import app.prefs.PrefsStore;
import app.prefs.SleepPreferences;
import reflect.PropertyDelegate;
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity;

public final class ThreeWayToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Read on every change and never altered; values other than 0 and 1, including negatives, all
     * fall to the delta branch.
     */
    public final int mode;

    public ThreeWayToggleListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0: {
                PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
                PrefsStore prefsStore = PrefsStore.INSTANCE;
                prefsStore.getClass();
                prefsStore.setThetaFlag(isChecked);
                break;
            }
            case 1: {
                PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
                SleepPreferences sleepPreferences = SleepPreferences.INSTANCE;
                sleepPreferences.getClass();
                // Writes to SleepPreferences.INSTANCE rather than PrefsStore, unlike the other two
                // branches.
                sleepPreferences.setGenerateSleepData(isChecked);
                break;
            }
            default: {
                PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
                PrefsStore prefsStore1 = PrefsStore.INSTANCE;
                prefsStore1.getClass();
                prefsStore1.setDeltaFlag(isChecked);
                break;
            }
        }
    }
}
