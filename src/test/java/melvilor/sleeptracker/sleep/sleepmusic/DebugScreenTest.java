/*
 * Robolectric tests that start DebugActivity, find each switch by its label with a recursive walk
 * of the window's view tree, click it, and then read the preference singletons to see which flags
 * changed.
 */
package melvilor.sleeptracker.sleep.sleepmusic;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PrefsStore;
import app.prefs.SleepPreferences;
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The debug screen: a switch, through the screen's own listener, changes the flag the app reads, and only that. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreenTest {

    /**
     * Searches depth-first and returns the first SwitchCompat whose text matches the label, or
     * null when none matches. contentEquals compares the text as a CharSequence, so a styled
     * (non-String) label still matches.
     */
    private static SwitchCompat findSwitch(View view, String label) {
        if (view instanceof SwitchCompat && label.contentEquals(((SwitchCompat) view).getText())) {
            return (SwitchCompat) view;
        }
        // Only a ViewGroup has children to search. A switch whose label does not match is a leaf,
        // so it falls through to null.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwitchCompat found = findSwitch(group.getChildAt(i), label);
                // Children are searched in index order, so if two switches share a label, the
                // earlier one is returned.
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void chargingTipSwitchChangesTheTrackerFlag() {
        // setup() drives the activity through create, start, resume and visible, so the switches
        // and their listeners are in place before the lookup.
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        SwitchCompat chargingTip = findSwitch(activity.getWindow().getDecorView(), "Charging tip");
        assertNotNull(chargingTip);
        // The test reads the stored value instead of assuming a default, because the singleton can
        // carry a value over from earlier tests. The next assertion checks that the switch shows
        // that value.
        boolean before = SleepPreferences.INSTANCE.getRemind_me_any_more_boo();
        assertEquals(before, chargingTip.isChecked());

        // One click must flip the stored flag exactly once: before true becomes false, and false
        // becomes true.
        chargingTip.performClick();

        // TrackerFragment reads this flag to decide whether the charging tip comes up.
        assertEquals(!before, SleepPreferences.INSTANCE.getRemind_me_any_more_boo());
    }

    @Test
    public void debugEventSwitchMovesItsOwnFlagOnly() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        findSwitch(activity.getWindow().getDecorView(), "Debug event").performClick();

        // This assertion expects the debug-event flag to be off before the click.
        assertTrue(PrefsStore.INSTANCE.isDebugEventEnabled());
        // Flags the wake-up screen and the sleep records read stay as they were.
        assertFalse(PrefsStore.INSTANCE.isTestMode());
        assertFalse(PrefsStore.INSTANCE.isAdFree());
        assertFalse(PrefsStore.INSTANCE.isMockDataEnabled());
    }
}
