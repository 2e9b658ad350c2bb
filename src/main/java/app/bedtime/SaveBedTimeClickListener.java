/*
 * Returns the bed time chosen in the activity's hour and minute pickers to the calling screen as
 * an activity result, then closes the activity.
 */
package app.bedtime;

import android.content.Intent;
import android.view.View;

import androidx.compose.ui.platform.x_2;

import melvilor.sleeptracker.sleep.sleepmusic.bed.SetBedTimeActivity;

public final class SaveBedTimeClickListener implements View.OnClickListener {
    public final SetBedTimeActivity activity;

    public SaveBedTimeClickListener(SetBedTimeActivity setBedTimeActivity) {
        this.activity = setBedTimeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SetBedTimeActivity setBedTimeActivity = this.activity;
        int value = setBedTimeActivity.hourPicker.getValue();
        int value2 = setBedTimeActivity.minutePicker.getValue();
        Intent intent = new Intent();
        intent.putExtra(x_2.q("", ""), value);
        intent.putExtra(x_2.q("", ""), value2);
        // The caller has to match result code 1012 to read the two integer extras; the result is
        // set before finish so it is delivered with the closing activity.
        setBedTimeActivity.setResult(1012, intent);
        setBedTimeActivity.finish();
    }
}
