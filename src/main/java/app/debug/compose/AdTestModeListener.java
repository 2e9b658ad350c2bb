/*
 * Copies a switch's state into AdConfig.testModeEnabled each time it changes, so the global ad
 * test-mode flag follows the switch.
 */
package app.debug.compose;

import android.widget.CompoundButton;

import app.ads.AdConfig;
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugAdActivity;

public final class AdTestModeListener implements CompoundButton.OnCheckedChangeListener {

    public AdTestModeListener() {
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String firstTitle = DebugAdActivity.title1;
        AdConfig.testModeEnabled = isChecked;
    }
}
