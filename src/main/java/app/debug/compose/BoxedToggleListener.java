/*
 * Writes a switch's checked state into PrefsStore's epsilon flag, boxed as a Boolean, on every
 * change. The value goes to the shared PrefsStore.INSTANCE; the listener keeps no state of its
 * own.
 */
package app.debug.compose;

import android.widget.CompoundButton;

import app.prefs.PrefsStore;
import reflect.PropertyDelegate;
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity;

public final class BoxedToggleListener implements CompoundButton.OnCheckedChangeListener {
    public BoxedToggleListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PropertyDelegate<Object>[] debugProperties = DebugActivity.delegatedProperties;
        PrefsStore prefsStore = PrefsStore.INSTANCE;
        prefsStore.getClass();
        prefsStore.setEpsilonFlag(Boolean.valueOf(isChecked));
    }
}
