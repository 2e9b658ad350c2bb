/*
 * Routes a switch's checked state to one of two stored flags, chosen by the mode given at
 * construction. Mode 0 sets PrefsStore's eta flag, and any other mode writes
 * AppSettings.debugFlag4.
 */
package app.debug.compose;

import android.widget.CompoundButton;

import app.prefs.PrefsStore;
import reflect.PropertyDelegate;
import settings.AppSettings;
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity;

public final class ModeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Fixed at construction; only 0 is tested, and every other value takes the default branch.
     */
    public final int mode;

    public ModeSwitchListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0: {
                PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
                PrefsStore prefsStore = PrefsStore.INSTANCE;
                prefsStore.getClass();
                prefsStore.setEtaFlag(isChecked);
                break;
            }
            default: {
                PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
                AppSettings appSettings = AppSettings.instance;
                appSettings.getClass();
                // The delegate is written with the property at index 4 of
                // AppSettings.delegatedProperties; that index must stay paired with debugFlag4.
                AppSettings.debugFlag4.setValue(appSettings, AppSettings.delegatedProperties[4], isChecked);
                break;
            }
        }
    }
}
