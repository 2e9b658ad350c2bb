/*
 * Robolectric tests of a night's sleep tracking, plus one direct score calculation. setUp grants
 * permissions, resets shared singletons and preferences, feeds a synthetic microphone through
 * ShadowAudioRecord and subscribes to ErrorLogger events. tearDown undoes each of these. Most
 * tests call startNight to open a session and start SleepMonitorService, then poll the app
 * database through await and count until the service's background recording writes rows. The
 * amplitude field is shared with the recording thread, and changing it mid-test changes the level
 * of the following reads.
 */
package melvilor.sleeptracker.sleep.sleepmusic;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.ShakeDetector;
import app.events.ErrorLogger;
import app.history.TrackerFragment;
import app.mix.ui.MixGroup;
import app.prefs.SleepPreferences;
import app.util2.Prefs;
import io.AudioDbUtils;
import app.statistics.SleepSoundModel;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepLoadingActivity;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepNotifyRouteActivity;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.brivelin.BriveLinActivity;
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.service.SleepMonitorService;
import monitor.FinishClickListener;
import notification.MixManager;
import sleep.score.SleepRecordManager;
import sleep.score.SleepScoreCalculator;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource;
import util.CalendarUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sleep tracking: started from the Tracker tab, SleepMonitorService and its recorder measuring the
 * microphone (fed here through Robolectric's AudioRecord), the night screen's data, quitting.
 * The loading and night screens run failing signature checks in onCreate, so the night begins
 * behind them, where ScreenCallback kind 5 starts it: the session and the service.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepTrackingTest {

    private Application app;
    /**
     * Set only by startNight, so it stays null in tests that never start a night and tearDown then
     * skips destroy.
     */
    private ServiceController<SleepMonitorService> service;
    /** Sample amplitude fed to the microphone; each read takes 100 ms as a real one would. */
    private volatile short amplitude = 1000;
    /**
     * Argument arrays of every event the subscriber receives; the night screen test searches them
     * for a single Float level.
     */
    private final List<Object[]> events = new ArrayList<>();
    /**
     * Keeps only the arguments and drops the event type.
     */
    private final ErrorLogger.Subscriber subscriber = (type, args) -> events.add(args);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The microphone permission and the sensor service are asked for under hidden names (here "").
        shadowOf(app).grantPermissions(x_2.q("", ""));
        // Clearing the singleton makes getInstance build a new detector with the wrapper context
        // below rather than reuse one from an earlier test.
        ShakeDetector.instance = null;
        ShakeDetector.getInstance(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                // Only the one requested name is mapped to the sensor service; every other name
                // passes through unchanged.
                return super.getSystemService(name.equals(x_2.q("", "")) ? Context.SENSOR_SERVICE : name);
            }
        });
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // Samples alternate between +amplitude and -amplitude, so every sample's magnitude
                // equals the current amplitude.
                for (int i = 0; i < size; i++) buffer[offset + i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
                try {
                    // Pacing each read at 100 ms is what the waits of 3 s and 12 s in the tests
                    // are sized against.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupted read reports zero samples instead of propagating the
                    // interrupt.
                    return 0;
                }
                // Reports the whole requested buffer as filled.
                return size;
            }
        });
        // Preferences kept by earlier tests in this process.
        Prefs.instance = null;
        // These flags are set to fixed values so each test starts from the same state, whatever
        // ran before.
        SleepPreferences.INSTANCE.setUser_has_set_sleep_end_time(true);
        SleepPreferences.INSTANCE.setRemind_me_any_more_boo(false);
        SleepPreferences.INSTANCE.setUser_alarm_clock_state(false);
        SleepPreferences.INSTANCE.setSleep_sound_isplay_state(false);
        // Unregistered in tearDown, so events from later tests are not collected into this
        // instance's list.
        ErrorLogger.instance.register(subscriber, x_2.q("", ""));
    }

    @After
    public void tearDown() {
        ErrorLogger.instance.unregister(subscriber);
        if (service != null) service.destroy();
        // Later tests then read from the default audio source again.
        ShadowAudioRecord.clearSource();
        // Clips go under the recorder's prefix, whose hidden parts are "": a file in the working folder.
        new File(AudioDbUtils.getAppPrefix(app)).delete();
    }

    /** What ScreenCallback kind 5 does behind the loading screen's check. */
    private long startNight() {
        // The session is opened before the service starts; the id read back from preferences
        // afterwards is the one every query filters on.
        SleepRecordManager.INSTANCE.startSleepSession(CalendarUtil.now());
        // create() runs onCreate, then startCommand delivers one start with flags 0 and start id
        // 1.
        service = Robolectric.buildService(SleepMonitorService.class).create().startCommand(0, 1);
        return SleepPreferences.INSTANCE.getSection_start_id();
    }

    /**
     * Polls the condition, idling the main looper each round so posted main-thread work runs; at
     * 50 ms a round, a 3000 ms limit allows about 60 rounds.
     */
    private static void await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Runs a single-value query with the id as its only parameter, returning 0 when the query
     * gives no row.
     */
    private static long count(String sql, long id) {
        try (Cursor c = BaseApplication.repository.getDatabase().rawQuery(sql, new String[]{String.valueOf(id)})) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    @Test
    public void startFromTrackerTabRecordsSamplesAndASnoreClip() throws Exception {
        // A bare AppCompatActivity serves only as the host for the fragment.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TrackerFragment tracker = new TrackerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tracker).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears earlier starts so the next started activity is the one openAlarmOrSleep launches.
        shadowOf(host).clearNextStartedActivities();
        // Start, past the microphone request and the maker's permission guide (job 26), goes on here.
        tracker.openAlarmOrSleep();
        // With the alarm set and the charging tip turned off the loading screen comes next.
        Intent next = shadowOf(host).getNextStartedActivity();
        // The intent's text is the failure message, so a wrong screen shows what was started
        // instead.
        assertEquals(String.valueOf(next), SleepLoadingActivity.class.getName(), next.getComponent().getClassName());

        long night = startNight();
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        // The service must run in the foreground with notification id 1, and tapping the
        // notification opens SleepNotifyRouteActivity.
        assertEquals(1, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals(SleepNotifyRouteActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // Starting the night has written exactly one session row.
        assertEquals(1, count("SELECT COUNT(*) FROM USER_SLEEP_DATA WHERE section_id = ?", night));

        // A loud second then quiet: a minute sample at once, a clip once 5 s of quiet end it.
        await(() -> count("SELECT COUNT(*) FROM USER_SAMPLE_DATA WHERE _section_id = ? AND max_volume > 59", night) > 0, 3000);
        // The loud level continues 1.5 s past the first loud sample, so the clip has a loud start
        // to include.
        Thread.sleep(1500);
        // Taken before the amplitude drops, so a clip created earlier than this must have begun
        // during the loud part.
        long quietFrom = System.currentTimeMillis();
        amplitude = 20;
        // 12 s leaves room for the 5 s of quiet that ends the clip, plus the recorder's delays.
        await(() -> count("SELECT COUNT(*) FROM USER_AUDIO_DATA WHERE _section_id = ?", night) > 0, 12000);
        try (Cursor c = BaseApplication.repository.getDatabase().rawQuery(
                "SELECT f.file_path, f.total_duration, f.create_date FROM USER_AUDIO_FILE_DATA f JOIN USER_AUDIO_DATA a"
                        + " ON a.mp3_id = f._id WHERE a._section_id = ?", new String[]{String.valueOf(night)})) {
            assertTrue(c.moveToFirst());
            File clip = new File(c.getString(0));
            assertTrue(clip.length() > 0);
            // The total duration is in milliseconds and must cover at least the 5 s of quiet.
            assertTrue(c.getLong(1) >= 5000);
            assertTrue("the clip starts with the loud second", c.getLong(2) < quietFrom);
            // The recorder's output stream must be closed once the clip is written.
            assertFalse("the clip's file is closed", service.get().monitorTask.outputStream.getChannel().isOpen());
            clip.delete();
        }
    }

    @Test
    public void nightScreenGetsTheLevelAndTheChosenSound() throws Exception {
        startNight();
        // 1000-amplitude samples are 60 dB; the recorder posts each level for the night screen.
        await(() -> events.stream().anyMatch(a -> a.length == 1 && a[0] instanceof Float
                && Math.abs((Float) a[0] - 60f) < 0.5f), 3000);

        // The sound picked on a page of BriveLinActivity becomes the current mix the night screen shows.
        MixManager.getInstance(app);
        // The real service's binder is registered so that the picker's bindService receives it.
        SoundService sound = Robolectric.buildService(SoundService.class).create().get();
        SoundService.SoundBinder binder = (SoundService.SoundBinder) sound.onBind(new Intent(app, SoundService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SoundService.class), binder);
        BriveLinActivity picker = Robolectric.buildActivity(BriveLinActivity.class).setup().get();
        View root = picker.getWindow().getDecorView();
        // A fixed 1080x1920 measure and layout lets the pager's RecyclerViews create view holders
        // that can be clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        MixGroup group = MixManager.INSTANCE.buildMixGroups(app).get(1);
        // Each page's RecyclerView is found by the tag equal to its group's type.
        RecyclerView page = picker.findViewById(R.id.vp_mix_sound).findViewWithTag(group.getType());
        int free = 0;
        while (group.getSounds().get(free).status != 2) free++;
        page.findViewHolderForAdapterPosition(free).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int chosen = group.getSounds().get(free).typeId;
        // The click must make the chosen sound the binder's current playlist.
        assertEquals(chosen, binder.getCurrentPlaylist().typeId);
        SleepSoundModel model = new SleepSoundModel();
        model.loadData(app);
        // loadData fills the record asynchronously, so the test waits until it is non-null.
        await(() -> model.getSleepRecord().getValue() != null, 3000);
        assertEquals(chosen, model.getSleepRecord().getValue().typeId);
    }

    @Test
    public void nightNearItsGoalAddsTheGoalShareToTheScore() {
        UserDataSource night = new UserDataSource();
        night.section_end_date = 7 * 3_600_000L; // 7 h: a base of 4
        night.sleep_goals = 8 * 60;               // CalendarUtil.sleepGoal: 8 h, as a goal ratio of 14
        night.section_ratings = 3;                // not rated
        // The calculator is a singleton whose inputs are set directly; summarize writes the result
        // to the data source's sleep_score.
        SleepScoreCalculator.INSTANCE.dataSource = night;
        SleepScoreCalculator.INSTANCE.volumeSize = 2;
        SleepScoreCalculator.INSTANCE.barItems = new ArrayList<>();
        SleepScoreCalculator.INSTANCE.summarize();
        // Against the 7 h base of 4 noted above, 4.6 means 0.6 is added for this night.
        assertEquals(4.6f, night.sleep_score, 0.001f);
    }

    @Test
    public void quittingAShortNightStopsTheServiceAndDiscardsIt() throws Exception {
        long night = startNight();
        // At least one sample row shows the recorder is running before quitting.
        await(() -> count("SELECT COUNT(*) FROM USER_SAMPLE_DATA WHERE _section_id = ?", night) > 0, 3000);
        // The night screen object only hosts the dialog: its onCreate (with the check) never runs.
        SleepActivity screen = Robolectric.buildActivity(SleepActivity.class).get();

        // The first quit is cancelled: the dialog must close and the session row must remain.
        new FinishClickListener(screen).onClick(null);
        Dialog quit = ShadowDialog.getLatestDialog();
        quit.findViewById(R.id.btnCancel).performClick();
        assertFalse(quit.isShowing());
        assertEquals(1, count("SELECT COUNT(*) FROM USER_SLEEP_DATA WHERE section_id = ?", night));

        new FinishClickListener(screen).onClick(null);
        // The second quit is confirmed with discard.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDiscard).performClick();
        // Discarding stops the monitor service and returns to MainActivity.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(SleepMonitorService.class.getName(), stopped.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Both the session row and its samples are deleted.
        assertEquals(0, count("SELECT COUNT(*) FROM USER_SLEEP_DATA WHERE section_id = ?", night));
        assertEquals(0, count("SELECT COUNT(*) FROM USER_SAMPLE_DATA WHERE _section_id = ?", night));
    }
}
