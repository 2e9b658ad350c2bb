/*
 * Stores a switch's checked state in PrefsStore's iota flag each time it changes, through the
 * shared PrefsStore.INSTANCE. The listener has no fields, so one instance can serve several
 * switches.
 */
package app.debug.compose;

import android.widget.CompoundButton;

import app.prefs.PrefsStore;
import reflect.PropertyDelegate;
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity;

public final class PrefsFlagListener implements CompoundButton.OnCheckedChangeListener {
    public PrefsFlagListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
        PrefsStore prefsStore = PrefsStore.INSTANCE;
        prefsStore.getClass();
        prefsStore.setIotaFlag(isChecked);
    }
}
