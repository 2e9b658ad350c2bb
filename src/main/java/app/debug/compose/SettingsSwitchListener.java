/*
 * Mirrors a switch into AppSettings.debugFlag6 on each change, writing through that delegate on
 * the shared AppSettings.instance. The property used is index 6 of
 * AppSettings.delegatedProperties, and that index must stay paired with debugFlag6.
 */
package app.debug.compose;

import android.widget.CompoundButton;

import reflect.PropertyDelegate;
import settings.AppSettings;
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public SettingsSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
        AppSettings appSettings = AppSettings.instance;
        appSettings.getClass();
        AppSettings.debugFlag6.setValue(appSettings, AppSettings.delegatedProperties[6], isChecked);
    }
}
