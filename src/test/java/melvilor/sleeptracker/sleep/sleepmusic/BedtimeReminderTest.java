package melvilor.sleeptracker.sleep.sleepmusic;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.compose.ui.platform.x_2;

import com.android.utils.reminder.ReminderItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import app.bedtime.BedReminderHelper;
import app.util2.Prefs;
import reminder.ReminderScheduler;
import reminder.ReminderStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bedtime reminder: scheduled by ReminderScheduler, fired through ReminderReceiver as the manifest registers it, cancelled. */
@RunWith(RobolectricTestRunner.class)
public class BedtimeReminderTest {

    private Context context;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Static state of earlier tests: the stored reminders and the cached preferences.
        ReminderStore.INSTANCE.setCachedRemindersJson("");
        Prefs.instance = null;
    }

    /** A reminder at hour:minute on every day, saved as SetBedTimeActivity's save leads to. */
    private ShadowAlarmManager.ScheduledAlarm schedule(int hour, int minute, boolean[] repeat) {
        ReminderItem item = new ReminderItem(hour, minute);
        item.setRepeat(repeat);
        ReminderScheduler.INSTANCE.saveReminder(context, item);
        return alarms.getNextScheduledAlarm();
    }

    @Test
    public void scheduledForTheNextChosenDayAndTime() {
        // 00:00 has passed today, so the next chosen day is tomorrow (index 0 is Sunday).
        Calendar expected = Calendar.getInstance();
        boolean[] days = new boolean[7];
        days[expected.get(Calendar.DAY_OF_WEEK) % 7] = true;
        expected.add(Calendar.DAY_OF_YEAR, 1);
        expected.set(Calendar.HOUR_OF_DAY, 0);
        expected.set(Calendar.MINUTE, 0);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);

        ShadowAlarmManager.ScheduledAlarm alarm = schedule(0, 0, days);

        assertNotNull(alarm);
        assertEquals(expected.getTimeInMillis(), alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.zj.lib.reminder.action.REMINDER", fired.getAction());
        assertEquals(expected.getTimeInMillis(), fired.getLongExtra("setTime", 0));
        assertEquals(1, ReminderStore.INSTANCE.getReminderItems(true).size());

        // A second reminder is stored beside the first one.
        ReminderItem later = new ReminderItem(23, 30);
        later.setCreateTime(later.getCreateTime() + 1);
        ReminderScheduler.INSTANCE.saveReminder(context, later);
        assertEquals(2, ReminderStore.INSTANCE.getReminderItems(true).size());
    }

    @Test
    public void firesAndItsNotificationOpensTheApp() {
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 1);
        boolean[] everyDay = {true, true, true, true, true, true, true};
        ShadowAlarmManager.ScheduledAlarm alarm =
                schedule(soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE), everyDay);
        assertNotNull(alarm);
        assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();

        // The switch the receiver reads (its key is hidden, here "").
        Prefs.getInstance(context).putBoolean(x_2.q("", ""), true);
        // The alarm goes off: its broadcast reaches the receivers the manifest registers for it.
        context.sendBroadcast(fired);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(2021);
        assertNotNull(n);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        // As written the notification opens MainActivity on page 1, not BedReminderActivity.
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra(BedReminderHelper.EXTRA_OPEN_PAGE, -1));
    }

    @Test
    public void switchingOffCancelsIt() {
        boolean[] everyDay = {true, true, true, true, true, true, true};
        assertNotNull(schedule(22, 30, everyDay));
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, jobs.getAllPendingJobs().size());

        // What MainActivity.initData and the switch's ActionRunnable call when the reminder is off.
        ReminderScheduler.INSTANCE.cancelAllReminders(context);

        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(jobs.getAllPendingJobs().isEmpty());
    }
}
