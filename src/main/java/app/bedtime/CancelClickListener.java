/*
 * Closes the bed-time activity it was built with when the view is tapped; no result is set first,
 * so the caller gets the default canceled result.
 */
package app.bedtime;

import android.view.View;

import melvilor.sleeptracker.sleep.sleepmusic.bed.SetBedTimeActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final SetBedTimeActivity activity;

    public CancelClickListener(SetBedTimeActivity setBedTimeActivity) {
        this.activity = setBedTimeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
