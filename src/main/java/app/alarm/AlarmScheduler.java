/*
 * Schedules an exact wake-up alarm for a work spec, keyed by a system id that is stored per work
 * spec. setAlarm first looks up a stored id. If there is one, it cancels the matching pending
 * intent and sets the alarm again under that id. Otherwise it takes the next id from a stored
 * counter inside a locked database transaction, saves the new mapping in a second transaction, and
 * then sets the alarm. cancelAlarm acts only when a pending intent with that request code and
 * intent already exists.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;

import storage.Preference;
import storage.PreferenceDaoImpl;
import storage.SystemIdInfo;
import storage.SystemIdInfoDao;

import db.SqlDatabase;

import logging.LogFacade;

import runtime.DatabaseHolder;

import work.SchedulerLock;

public final class AlarmScheduler {
    public static final String TAG = LogFacade.tagWithPrefix("Alarms");

    /**
     * alarmTime is wall-clock milliseconds, because the alarm is set with RTC_WAKEUP.
     */
    public static void setAlarm(Context context, DatabaseHolder scheduler, String workSpecId, long alarmTime) {
        WorkDatabase workDatabase = scheduler.workDatabase;
        SystemIdInfoDao systemIdInfoDao = new SystemIdInfoDao(new SqlDatabase(workDatabase));

        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);
        if (systemIdInfo != null) {
            // The stored system id is reused as the request code, so the cancelled pending intent
            // and the one created next match each other.
            cancelAlarm(context, workSpecId, systemIdInfo.systemId);
            int systemId = systemIdInfo.systemId;

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId);
            PendingIntent pendingIntent = PendingIntent.getService(context, systemId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (alarmManager != null) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            }
            // Returning here keeps a work spec that already has an id from taking a second one
            // from the counter.
            return;
        }

        // 以下分配新的 ID，并保存下一个 ID
        int id;
        // Holding the SchedulerLock class monitor together with the transaction keeps callers that
        // synchronize on the same monitor from reading the same counter value.
        synchronized (SchedulerLock.class) {
            workDatabase.beginTransaction();
            try {
                Long nextIdValue = new PreferenceDaoImpl(workDatabase)
                        .getLongValue("next_alarm_manager_id");
                // A missing counter starts at 0, and the stored next value wraps to 0 after
                // Integer.MAX_VALUE; for example, stored 7 gives id 7 and stores 8.
                id = nextIdValue != null ? nextIdValue.intValue() : 0;
                int nextId = id == Integer.MAX_VALUE ? 0 : id + 1;

                Preference pref = new Preference("next_alarm_manager_id", nextId);
                new PreferenceDaoImpl(workDatabase).insertPreference(pref);

                // Without this call, endTransaction rolls the counter update back.
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
        }


        // The mapping is written in its own transaction after the counter transaction has
        // committed, so a failure here leaves the counter advanced with no mapping stored.
        SystemIdInfo newSystemIdInfo = new SystemIdInfo(workSpecId, id);
        SqlDatabase database = systemIdInfoDao.database;
        database.beginTransaction();
        database.lockTransaction();
        try {
            systemIdInfoDao.insertionAdapter.insert(newSystemIdInfo);
            database.markSuccessful();
        } finally {
            database.endTransaction();
        }

        // 调度
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId);
        // The new id becomes the request code, and cancelAlarm must later be given this same id to
        // find the pending intent.
        PendingIntent pendingIntent = PendingIntent.getService(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // A null AlarmManager skips scheduling while the id mapping stays stored.
        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        }
    }

    /**
     * jobId must be the system id used when the alarm was set, because the request code and the
     * intent together identify the pending intent.
     */
    public static void cancelAlarm(Context context, String workSpecId, int jobId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId);
        // FLAG_NO_CREATE returns null instead of creating a pending intent when none matches, so
        // cancelling an alarm that was never set does nothing.
        PendingIntent pendingIntent = PendingIntent.getService(context, jobId, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            LogFacade.get().debug(
                    TAG,
                    String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, jobId),
                    new Throwable[0]
            );
            alarmManager.cancel(pendingIntent);
        }
    }
}
