/*
 * Routes a switch's checked state by the mode fixed at construction. Mode 0 sets PrefsStore's zeta
 * flag, and every other mode stores the state, boxed, as SleepPreferences' remind_me_any_more_boo
 * value.
 */
package app.debug.compose;

import android.widget.CompoundButton;

import app.prefs.PrefsStore;
import app.prefs.SleepPreferences;
import reflect.PropertyDelegate;
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity;
import melvilor.sleeptracker.sleep.sleepmusic.setting.SleepSettingActivity;

public final class MultiSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Chosen once in the constructor; 0 picks the PrefsStore branch, and any other value,
     * negatives included, picks SleepPreferences.
     */
    public final int mode;

    public MultiSwitchListener(int i) {
        this.mode = i;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0: {
                PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
                PrefsStore prefsStore = PrefsStore.INSTANCE;
                prefsStore.getClass();
                prefsStore.setZetaFlag(isChecked);
                break;
            }
            default: {
                int settingValue = SleepSettingActivity.initialValue;
                SleepPreferences sleepPreferences = SleepPreferences.INSTANCE;
                sleepPreferences.getClass();
                sleepPreferences.setRemind_me_any_more_boo(Boolean.valueOf(isChecked));
                break;
            }
        }
    }
}
