/*
 * Each change of the switch passes its checked state to setMuFlag on the shared
 * PrefsStore.INSTANCE. The listener has no fields, so several switches sharing one instance all
 * write the same flag.
 */
package app.debug.compose;

import android.widget.CompoundButton;

import app.prefs.PrefsStore;
import reflect.PropertyDelegate;
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity;

public final class PrefsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public PrefsSwitchListener() {
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
        PrefsStore prefsStore = PrefsStore.INSTANCE;
        prefsStore.getClass();
        prefsStore.setMuFlag(isChecked);
    }
}
