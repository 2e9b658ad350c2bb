package melvilor.sleeptracker.sleep.sleepmusic;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.compose.ui.platform.x_2;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.ads2.AppOpenAdPlugin;
import app.bedtime.ClickRouter;
import app.core.ShakeDetector;
import app.debug.compose.ActionClickListener;
import app.main.ClickHandler;
import app.alarm.dialog.SwitchCheckListener;
import app.alarm.dialog.VolumeSeekBarListener;
import app.prefs.SleepPreferences;
import app.statistics.SleepSoundModel;
import app.util2.DownloadUtils;
import app.util2.NotificationHelper2;
import app.util2.Prefs;
import database.SampleRepository;
import entity.UserSleepData;
import listeners.WakeUpTouchListener;
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.service.SleepMonitorService;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity;
import melvilor.sleeptracker.sleep.sleepmusic.view.NumberPickerView;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.view.DownLoadState;
import monitor.PlaybackHolder;
import sleep.score.SleepCache;
import sleep.score.SleepRecordManager;
import util.CalendarUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wake up and alarm settings. The wake-up screen runs a failing signature check in onCreate, so its
 * jobs are driven behind it: the monitor service's alarm receiver and minute tick, the screen's
 * snooze and wake buttons on a screen object that is only given its layout and view model (what
 * onCreate sets up before the check), the view model that ends and scores the night.
 * AlarmSettingActivity has no check but cannot be created (its audio service and the end-time
 * split are hidden strings, "" here), so its listeners and dialogs run on the screen object with
 * its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    private static final String RINGTONE = "bird_song.mp3";

    private Application app;
    private ServiceController<SleepMonitorService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(x_2.q("", ""));
        // Sensor and notification services are asked for under hidden names (here ""):
        // ShakeDetector and NotificationHelper2 keep the service they are built with.
        ShakeDetector.instance = null;
        ShakeDetector.getInstance(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return super.getSystemService(name.equals(x_2.q("", "")) ? Context.SENSOR_SERVICE : name);
            }
        });
        NotificationHelper2.INSTANCE.setManager(app.getSystemService(NotificationManager.class));
        // A quiet microphone for the night's recorder, each read taking 100 ms as a real one would.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        // Any ringtone file plays for a minute on Robolectric's media player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Prefs.instance = null;
        SleepPreferences prefs = SleepPreferences.INSTANCE;
        prefs.setUser_alarm_clock_state(true);
        prefs.setSmart_alarm_state(false);
        prefs.setSnooze_sleep_time(10);
        prefs.setSnooze_btn_until_time(0L);
        prefs.setSeekbar_wake_volume_value(70);
        prefs.setWake_up_mp3_name(RINGTONE);
        prefs.setShake_phone_insnooze(false);
        PlaybackHolder.getController().setPlayer(null);
        AppOpenAdPlugin.Companion.getInstance().setAdListener(null);
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        ShadowAudioRecord.clearSource();
        ShadowMediaPlayer.resetStaticState();
        // DownloadUtils' folder is fixed on first use (OkDownloadProvider's context, when Android created it).
        File ringtone = DownloadUtils.INSTANCE.getDownloadFile(RINGTONE);
        ringtone.delete();
        ringtone.getParentFile().delete();
    }

    /** A downloaded ringtone on disk, where DownloadUtils keeps downloads. */
    private static void downloaded(String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream(DownloadUtils.INSTANCE.getDownloadFile(name))) {
            out.write(new byte[2048]);
        }
    }

    /** A night tracked by the monitor service, as ScreenCallback kind 5 starts it. */
    private SleepMonitorService startNight() {
        SleepRecordManager.INSTANCE.startSleepSession(CalendarUtil.now());
        service = Robolectric.buildService(SleepMonitorService.class).create().startCommand(0, 1);
        return service.get();
    }

    /**
     * The intent the recorder broadcasts at the alarm minute (SleepRecorder: Intent(x_2.q(...)), here
     * action ""), handed to the service's receiver: its filter lists the literal action names, so the
     * local broadcast itself does not reach it while the hidden names are "".
     */
    private static void ring(SleepMonitorService monitor) {
        monitor.getActionReceiver().onReceive(monitor, new Intent(x_2.q("", "")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WakeUpActivity wakeUpScreen() {
        WakeUpActivity screen = Robolectric.buildActivity(WakeUpActivity.class).get();
        screen.setContentView(R.layout.wake_up_layout);
        screen.setBaseViewModel(new SleepSoundModel());
        return screen;
    }

    private static void await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static long minuteOf(long millis) {
        return millis - millis % 60000L;
    }

    @Test
    public void alarmRingsTheSetRingtoneAndCallsUpTheWakeUpScreen() throws Exception {
        downloaded(RINGTONE);
        ring(startNight());

        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10);
        assertNotNull(n);
        assertEquals(WakeUpActivity.class.getName(),
                shadowOf(n.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        MediaPlayer player = PlaybackHolder.getController().getPlayer();
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(0.7f, shadowOf(player).getLeftVolume(), 0.001f);
        assertTrue(SleepPreferences.INSTANCE.getSleep_iswakeup_state());
    }

    @Test
    public void snoozeRingsAgainAfterTheSnoozeLength() throws Exception {
        downloaded(RINGTONE);
        SleepMonitorService monitor = startNight();
        ring(monitor);
        MediaPlayer first = PlaybackHolder.getController().getPlayer();

        WakeUpActivity screen = wakeUpScreen();
        long before = minuteOf(System.currentTimeMillis() + 10 * 60000L);
        View snooze = screen.findViewById(R.id.btn_snooze);
        new ActionClickListener(screen, 6).onClick(snooze);
        long after = minuteOf(System.currentTimeMillis() + 10 * 60000L);
        long due = SleepPreferences.INSTANCE.getSnooze_btn_until_time();
        assertTrue(due == before || due == after);
        assertEquals(View.INVISIBLE, snooze.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_snoozing_tips).getVisibility());

        // The service's minute tick leaves the alarm alone before the snooze ends...
        monitor.getTickRunnable().run();
        assertSame(first, PlaybackHolder.getController().getPlayer());
        // ...and rings again once its minute has come (the stored time moved to now).
        SleepPreferences.INSTANCE.setSnooze_btn_until_time(minuteOf(System.currentTimeMillis()));
        monitor.getTickRunnable().run();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer again = PlaybackHolder.getController().getPlayer();
        assertNotSame(first, again);
        assertTrue(again.isPlaying());
    }

    /** A night begun startedAgo ms back, with one stored sample a minute from its start. */
    private long nightWithSamples(long startedAgo, int samples) {
        SleepRecordManager.INSTANCE.startSleepSession(CalendarUtil.now());
        long id = SleepPreferences.INSTANCE.getSection_start_id();
        long start = minuteOf(System.currentTimeMillis()) - startedAgo;
        SleepPreferences.INSTANCE.setSleeping_start_time(start);
        UserSleepData record = SleepRecordManager.database.userSleepDataDao.load(id);
        record.section_date = start;
        SleepRecordManager.database.userSleepDataDao.update(record);
        // One sample a minute, as the recorder stores them: quiet with a loud minute each hour.
        for (int i = 0; i < samples; i++) {
            float level = i % 60 == 30 ? 70f : 30f + (i % 7);
            SampleRepository.INSTANCE.insertSample(id, level - 5f, level, level - 2f, 10,
                    start + i * 60000L, 60000L, 30f, 0.1f, 0.1f, 0.1f);
        }
        return id;
    }

    private static Cursor record(long id) {
        return BaseApplication.repository.getDatabase().rawQuery(
                "SELECT mark_Status, new_score, section_end_date FROM USER_SLEEP_DATA WHERE section_id = ?",
                new String[]{String.valueOf(id)});
    }

    private static MotionEvent release() {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0);
    }

    @Test
    public void wakingUpEndsTheNightAndSavesItScored() throws Exception {
        long id = nightWithSamples(8 * 3600000L, 480);
        WakeUpActivity screen = wakeUpScreen();
        SleepSoundModel model = (SleepSoundModel) screen.getBaseViewModel();

        View wake = screen.findViewById(R.id.btn_wake_up);
        new WakeUpTouchListener(screen).onTouch(wake, release());
        await(() -> Boolean.TRUE.equals(model.getTabUpdated().getValue()), 5000);

        try (Cursor c = record(id)) {
            assertTrue(c.moveToFirst());
            assertEquals(-1, c.getInt(0));
            assertTrue(c.getFloat(1) > 0f);
            assertEquals(minuteOf(System.currentTimeMillis()), c.getLong(2), 60000L);
        }
        assertTrue(SleepCache.sessions.stream().anyMatch(s -> s.section_id == id && s.sleep_score > 0f));

        // The screen's observer of tabUpdated goes on to the main screen and stops the tracking.
        screen.checkAndExit(true);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(SleepMonitorService.class.getName(), stopped.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wakingUpWithinHalfAnHourDiscardsTheNight() throws Exception {
        long id = nightWithSamples(20 * 60000L, 20);
        WakeUpActivity screen = wakeUpScreen();

        new WakeUpTouchListener(screen).onTouch(screen.findViewById(R.id.btn_wake_up), release());
        shadowOf(Looper.getMainLooper()).idle();

        try (Cursor c = record(id)) {
            assertFalse(c.moveToFirst());
        }
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alarmSettingsAreSaved() throws Exception {
        downloaded(RINGTONE);
        SleepPreferences.INSTANCE.setWake_up_mp3_name("orchestral_piano.mp3");
        AlarmSettingActivity screen = Robolectric.buildActivity(AlarmSettingActivity.class).get();
        screen.setContentView(R.layout.activity_alarm_setting);
        NumberPickerView hour = screen.findViewById(R.id.set_time_np_hour);
        NumberPickerView minute = screen.findViewById(R.id.set_time_np_minute);
        hour.setMaxValue(23);
        hour.setValue(6);
        minute.setMaxValue(59);
        minute.setValue(45);

        // Ringtone: the dialog lists the ringtones; a downloaded one is picked.
        new ActionClickListener(screen, 3).onClick(screen.findViewById(R.id.cl_ringtone_container));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ringtones = ShadowDialog.getLatestDialog();
        RecyclerView list = ringtones.findViewById(R.id.rv_ringtone_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // A row whose icon a downloaded ringtone hid shows it again once its ringtone downloads.
        DownLoadState state = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_current_state);
        state.updateState(1, false);
        state.updateState(2, false);
        assertEquals(View.VISIBLE, state.findViewById(R.id.id_current_state).getVisibility());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> RINGTONE.equals(notification.NotificationUtils.getNotificationChannelName()), 3000);

        new VolumeSeekBarListener(screen).onProgressChanged(screen.findViewById(R.id.seekbar_wake_volume), 55, true);
        new SwitchCheckListener(screen).onCheckedChanged(null, true);
        // Snooze: the dialog opens on the stored length; Off is saved.
        new ClickHandler(screen, 8).onClick(screen.findViewById(R.id.cl_snooze_container));
        Dialog snooze = ShadowDialog.getLatestDialog();
        snooze.findViewById(R.id.tv_save).performClick();
        assertEquals(app.getString(R.string.off),
                ((android.widget.TextView) screen.findViewById(R.id.tv_snooze_content)).getText().toString());

        new ClickRouter(screen, 6).onClick(screen.findViewById(R.id.btnSave));

        assertTrue(screen.isFinishing());
        SharedPreferences stored = app.getSharedPreferences("sleep_sp", Context.MODE_PRIVATE);
        assertEquals("6:45", stored.getString("user_select_sleep_end_time", null));
        assertTrue(stored.getBoolean("user_alarm_clock_state", false));
        assertEquals(RINGTONE, stored.getString("wake_up_mp3_name", null));
        assertEquals(55, stored.getInt("seekbar_wake_volume_value", 0));
        assertEquals(1, stored.getInt("user_select_clock_vibrate_state", 0));
        assertEquals(0, stored.getInt("snooze_sleep_time", -1));
    }
}
