/*
 * Writes a switch's checked state, boxed as a Boolean, into PrefsStore's kappa flag on every
 * change. The value lives in the shared PrefsStore.INSTANCE, and the listener keeps no state.
 */
package app.debug.compose;

import android.widget.CompoundButton;

import app.prefs.PrefsStore;
import reflect.PropertyDelegate;
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity;

public final class PrefsBoxedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
        PrefsStore prefsStore = PrefsStore.INSTANCE;
        prefsStore.getClass();
        prefsStore.setKappaFlag(Boolean.valueOf(isChecked));
    }
}
