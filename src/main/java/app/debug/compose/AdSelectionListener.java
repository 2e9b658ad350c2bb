/*
 * Handles ticks in a multi-choice dialog on the debug ad screen. Each click updates the shared
 * checked array and rebuilds a text from the chosen options. The text is stored in one of four
 * AdConfig selection fields, picked by key, and then the activity is asked to refresh its hints.
 */
package app.debug.compose;

import android.content.DialogInterface;

import androidx.compose.ui.platform.x_2;
import app.ads.AdConfig;
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugAdActivity;
import app.support.StringBuilderHelper;

public final class AdSelectionListener implements DialogInterface.OnMultiChoiceClickListener {

    public final String key;
    /**
     * Written in place on each click, so the caller's array tracks the ticks; it must hold at
     * least options.length entries.
     */
    public final boolean[] selected;
    public final String[] options;
    public final DebugAdActivity activity;

    public AdSelectionListener(DebugAdActivity debugActivity, boolean[] selected, String[] options, String key) {
        this.activity = debugActivity;
        this.selected = selected;
        this.options = options;
        this.key = key;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        String firstTitle = DebugAdActivity.title1;
        DebugAdActivity debugAdActivity = this.activity;
        debugAdActivity.getClass();
        boolean[] checkedItems = this.selected;
        checkedItems[which] = isChecked;
        StringBuilder builder = new StringBuilder();
        builder.append(x_2.q("Ww==", "XPCJFYRy"));
        // Options are appended in index order, so the stored text does not depend on the order of
        // clicks.
        for (int index = 0; index < this.options.length; index++) {
            if (checkedItems[index]) {
                StringBuilderHelper.appendEncoded(builder, this.options[index], "LA==", "aDulvFyF");
            }
        }
        // Drops a comma left at the end, so the closing text follows the last option directly.
        if (builder.length() >= 1 && builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append(x_2.q("XQ==", "1mZgTuHp"));
        // A key matching none of the four titles stores nothing, though the hints are still
        // refreshed.
        if (this.key.equals(DebugAdActivity.title1)) {
            AdConfig.firstAdSelection = builder.toString();
        } else if (this.key.equals(DebugAdActivity.title2)) {
            AdConfig.secondAdSelection = builder.toString();
        } else if (this.key.equals(DebugAdActivity.title3)) {
            AdConfig.thirdAdSelection = builder.toString();
        } else if (this.key.equals(DebugAdActivity.title4)) {
            AdConfig.fourthAdSelection = builder.toString();
        }
        debugAdActivity.updateHints();
    }
}
