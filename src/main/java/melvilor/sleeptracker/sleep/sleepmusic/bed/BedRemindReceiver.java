/*
 * Handles broadcasts whose action matches one of four values, among them actionBedRemind: it reads
 * a bed time from the intent and shows a bed notification through BedReminderHelper only when a
 * boolean preference is on and that time lies within ten minutes of now, then calls
 * BedReminderHelper.startAsync for any matched action.
 */
package melvilor.sleeptracker.sleep.sleepmusic.bed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.compose.ui.platform.x_2;

import app.bedtime.BedReminderHelper;

import app.util2.Prefs;

public class BedRemindReceiver extends BroadcastReceiver {

    public static final String actionBedRemind = x_2.q("","");


    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        x_2.q("","");

        if (x_2.q("","").equals(action)
                || x_2.q("" , "").equals(action)
                || x_2.q("","").equals(action)
                || actionBedRemind.equals(action)){
            x_2.q("","");
            long bedTime = intent.getLongExtra(x_2.q("" , ""), 0);
            boolean isOn = Prefs.getInstance(context).getBoolean(x_2.q("",""), false);
            x_2.q("","");
            x_2.q("","");
            x_2.q("","");
            System.currentTimeMillis();
            // Ten minutes in milliseconds, compared as an absolute difference so the bed time may
            // be just before or just after now; a missing extra gives bedTime 0, which is far from
            // the current time, so no notification is shown.
            long error=10 * 60 * 1000;
            if (Math.abs(bedTime - System.currentTimeMillis()) < error && isOn) {
                BedReminderHelper.showBedNotification(context, bedTime);
                x_2.q("","");
            }
            BedReminderHelper.startAsync(context);

        }
    }
}
