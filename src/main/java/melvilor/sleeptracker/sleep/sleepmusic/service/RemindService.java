/*
 * Job that reads a time from its extras and a boolean preference, may schedule a bedtime reminder,
 * then starts BedReminderHelper's async work.
 */
package melvilor.sleeptracker.sleep.sleepmusic.service;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;

import androidx.compose.ui.platform.x_2;

import app.bedtime.BedReminderHelper;

import app.util2.Prefs;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class RemindService extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        x_2.q("", "");
        long time = jobParameters.getExtras().getLong(x_2.q("", ""));
        Prefs prefs = Prefs.getInstance(this);
        boolean is= prefs.getBoolean(x_2.q("", ""), false);
        //安排下与睡铃相关的job
        if (Math.abs(time - System.currentTimeMillis()) < 10 * 60 * 1000 && is) {
            // Schedules only if the preference is true and the time lies within 10 minutes (600000
            // ms) of now, before or after; a time 12 minutes ahead is skipped.
            BedReminderHelper.scheduleReminder(this, time);
            x_2.q("", "");
        }
        BedReminderHelper.startAsync(this);
        // Calling jobFinished with false and returning false ends the job here without asking for
        // a reschedule.
        jobFinished(jobParameters, false);

        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
