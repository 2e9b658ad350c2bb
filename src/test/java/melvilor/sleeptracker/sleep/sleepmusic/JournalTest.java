package melvilor.sleeptracker.sleep.sleepmusic;

import android.content.DialogInterface;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevex.widget.calendarview.CalendarDay;
import com.cytevex.widget.calendarview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import android.content.ContentResolver;


import java.io.File;
import java.io.FileOutputStream;

import app.data.SleepDataCache;
import android.widget.FrameLayout;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.view.MusicSpectrumBar;

import app.sleep.adapter.SleepAudioAdapter;
import app.sleep.adapter.SleepChartAdapter;
import app.sleep.adapter.SleepAudioDeleteListener;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.chart.MyLineChart;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs.AudioDeletePopup;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs.DeletePopup;
import melvilor.sleeptracker.sleep.sleepmusic.view.StarBar;
import rating.StarView;
import model.AudioItem;
import chart.axis.HourLabelRenderer;
import locale.LocaleHolder;
import utils.AnchorPoint;
import model.UserAudioData;
import app.history.TrackerFragment;
import app.history.WeekFragment;
import app.sleep.adapter.SleepDurationAdapter;
import app.sleep.adapter.DeleteRecordListener;
import app.monitor.DailySleepStat;
import app.statistics.ExistSleepLoaderKt;
import app.statistics.StatisticsChildViewModel;
import app.statistics.WeekQualityLoaderKt;
import entity.UserSleepData;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource;
import sleep.score.SleepCache;
import sleep.score.SleepRecordManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sleep journal: calendar marks, a night's report, its clips, deleting a night, week statistics. */
@RunWith(RobolectricTestRunner.class)
public class JournalTest {

    @Before
    public void setUp() {
        // Static caches of earlier tests: the loaded nights.
        SleepCache.sessions.clear();
        SleepCache.recentSessions.clear();
        SleepCache.pendingSessions.clear();
        SleepCache.initMarks.clear();
        SleepDataCache.setSleepDataList(new java.util.ArrayList<>());
        SleepDataCache.setAlternateDataList(new java.util.ArrayList<>());
        SleepDataCache.setCachedDataList(new java.util.ArrayList<>());
    }

    /** 23:00 on the day daysAgo before today. */
    private static Calendar night(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String key(Calendar c) {
        return String.format(Locale.US, "%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH));
    }

    /** Saves a finished night of the given length and score through the app's record code. */
    private static UserDataSource saveNight(long id, Calendar start, int minutes, float score, Integer... noise) {
        UserDataSource s = new UserDataSource();
        s.section_id = id;
        s.dataType = 2;
        s.section_date = start.getTimeInMillis();
        s.section_end_date = s.section_date + minutes * 60_000L;
        s.sleep_score = score;
        s.deepMinute = minutes / 4;
        s.linghtMinute = minutes / 2;
        s.awakeMinute = minutes / 8;
        s.pinkLength = minutes - s.deepMinute - s.linghtMinute - s.awakeMinute;
        s.assleep_after = 15;
        s.chartPoints = java.util.Arrays.asList(noise);
        SleepRecordManager.INSTANCE.insertSession(s);
        return s;
    }

    private static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Tracker tab's journal, hosted as MainActivity hosts it (MainActivity itself stops at its check). */
    private static TrackerFragment openJournal() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TrackerFragment fragment = new TrackerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void calendarMarksTheSavedNights() {
        Calendar first = night(3), second = night(1);
        saveNight(11, first, 480, 72f);
        saveNight(12, second, 420, 85f);

        TrackerFragment fragment = openJournal();
        CalendarView week = (CalendarView) fragment.findCachedViewById(R.id.calendarView);
        waitFor("calendar marks", () -> week.n.schemes.size() == 2);

        CalendarDay marked = week.n.schemes.get(key(second));
        assertNotNull(week.n.schemes.keySet().toString(), marked);
        assertEquals("8.5", marked.schemes.get(0).text);
        assertEquals("7.2", week.n.schemes.get(key(first)).schemes.get(0).text);
    }

    @Test
    public void reportShowsTheChosenNight() {
        saveNight(21, night(2), 480, 80f, 40, 52, 61, 47, 44);
        TrackerFragment fragment = openJournal();
        waitFor("report", () -> fragment.getJournalAdapter().getSelectedSource() != null);
        assertEquals(21, fragment.getJournalAdapter().getSelectedSource().section_id);

        View page = reportPage(fragment);
        StarBar stars = page.findViewById(R.id.starBar);
        assertEquals(8.0f, stars.getPercent(), 0.001f);
        // A lower score on the same bar leaves the stars past it unlit.
        stars.setPercent(0.4f);
        assertEquals(0f, ((StarView) stars.getChildAt(4)).getPercent(), 0f);
        d8.k_2 noise = ((MyLineChart) page.findViewById(R.id.line_chart)).getData();
        List<d8.j_2> points = noise.i.get(0).o;
        assertEquals(5, points.size());
        assertEquals(61f, points.get(2).c(), 0f);

        // The pager binds the same page to another night: the chart shows that night's points.
        MyLineChart chart = page.findViewById(R.id.line_chart);
        try {
            chart.setData(saveNight(22, night(1), 420, 70f, 50, 55, 58, 60));
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // the hidden colour string, left as written
        }
        assertEquals(4, chart.getData().i.get(0).o.size());

        // Drawn right to left, the axis keeps the hours the chart set.
        HourLabelRenderer axis = (HourLabelRenderer) chart.q0;
        List<Integer> hours = new java.util.ArrayList<>(axis.hours);
        assertTrue(hours.size() > 1);
        LocaleHolder.locale = new Locale("ar");
        try {
            axis.drawLabels(new Canvas(), 0f, new AnchorPoint(0.5f, 0f));
        } finally {
            LocaleHolder.locale = LocaleHolder.defaultLocale;
        }
        assertEquals(hours, axis.hours);
    }

    /**
     * The report page of the selected night, bound as the journal's pager binds it. The bind stops at
     * MyLineChart.setData's last line where Color.parseColor of a hidden colour string ("") throws: the
     * fields bound after the noise chart (bed and wake times, durations, stages) stay unset.
     */
    private static View reportPage(TrackerFragment fragment) {
        SleepChartAdapter chart = fragment.getJournalAdapter();
        SleepChartAdapter.ChartPageAdapter pages = chart.new ChartPageAdapter(fragment.requireContext());
        pages.setSources(chart.getSleepSource());
        RecyclerView.ViewHolder holder = pages.onCreateViewHolder(new FrameLayout(fragment.requireContext()), 0);
        try {
            pages.onBindViewHolder(holder, 0);
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // the hidden colour string, left as written
        }
        return holder.itemView;
    }

    @Test
    public void clipIsDeletedOrExported() throws Exception {
        saveNight(51, night(1), 480, 80f);
        File file = new File(BaseApplication.instance.getFilesDir(), "clip.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        AudioItem clip = new AudioItem();
        clip.fileName = "clip.mp3";
        clip.path = file.getPath();
        clip.createDate = night(1).getTimeInMillis() + 3_600_000L;
        clip.totalDur = 8_000;
        clip.avgVolume = 40;
        clip.hourZone = 51;
        long clipId = BaseApplication.repository.userAudioFileDataDao.insert(clip);
        UserAudioData link = new UserAudioData();
        link.mp3Id = clipId;
        link.sectionId = 51;
        BaseApplication.repository.userAudioDataDao.insert(link);

        TrackerFragment fragment = openJournal();
        SleepAudioAdapter clips = fragment.getSampleAdapter();
        waitFor("clips", () -> clips.getItems().size() == 1);
        AudioItem shown = clips.getItems().get(0);

        // A row bound again with other levels draws its bars from the new levels.
        RecyclerView.ViewHolder row = clips.onCreateViewHolder(new FrameLayout(fragment.requireContext()), 0);
        MusicSpectrumBar bar = row.itemView.findViewById(R.id.audio_bar);
        for (int levels : new int[]{60, 70}) {
            shown.other = "[" + String.join(",", java.util.Collections.nCopies(levels, "30")) + "]";
            clips.onBindViewHolder(row, 0);
            bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            assertEquals(levels, bar.bars.size());
        }

        // Export: the popup's download button copies the clip into MediaStore's audio. MediaStore
        // refuses the entry (its volume name is a hidden ""), so no success is shown.
        AudioDeletePopup popup = new AudioDeletePopup(fragment.requireActivity());
        popup.setListener(new SleepAudioDeleteListener(shown, clips, 0));
        popup.showPopupWindow(fragment.requireView());
        ShadowToast.reset();
        popup.findViewById(R.id.btn_download).performClick();
        ContentResolver resolver = BaseApplication.instance.getContentResolver();
        waitFor("export", () -> !shadowOf(resolver).getInsertStatements().isEmpty());
        assertTrue(shadowOf(resolver).getInsertStatements().get(0).getUri().toString().endsWith("audio/media"));
        long settled = System.currentTimeMillis() + 500;
        waitFor("export ended", () -> System.currentTimeMillis() > settled);
        assertNull(ShadowToast.getLatestToast());

        // Delete: the row is kept, marked -1, and the list drops the clip.
        popup.findViewById(R.id.btnDelete).performClick();
        waitFor("clip deleted", () -> BaseApplication.repository.userAudioFileDataDao.load(clipId).getStatus() == -1);
        assertTrue(clips.getItems().isEmpty());
    }

    @Test
    public void deletingANightRemovesIt() {
        saveNight(31, night(2), 480, 80f);
        saveNight(32, night(1), 400, 70f);
        TrackerFragment fragment = openJournal();
        waitFor("report", () -> fragment.getJournalAdapter().getSelectedSource() != null);
        long id = fragment.getJournalAdapter().getSelectedSource().section_id;

        // The report's "more" menu: DeletePopup's delete, then the confirm dialog's yes.
        DeletePopup popup = new DeletePopup(fragment.requireActivity());
        popup.setListener(new DeleteRecordListener(reportPage(fragment), fragment.getJournalAdapter()));
        popup.showPopupWindow(fragment.requireView());
        popup.findViewById(R.id.btnDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("deleted", () -> SleepCache.sessions.size() == 1);

        assertTrue(BaseApplication.repository.userSleepDataDao.load(id).getDeleted());
        assertFalse(SleepCache.sessions.get(0).section_id == id);
    }

    @Test
    public void weekStatisticsSumTheNights() {
        // Monday 4 and Wednesday 6 March 2024: one week whichever day it starts on.
        Calendar monday = night(0), wednesday = night(0);
        monday.set(2024, Calendar.MARCH, 4);
        wednesday.set(2024, Calendar.MARCH, 6);
        saveNight(41, monday, 480, 80f);
        saveNight(42, wednesday, 420, 70f);

        // What WeekStatisticsFragment runs (HistoryActivity, its host, stops at its check).
        StatisticsChildViewModel vm = new StatisticsChildViewModel();
        ExistSleepLoaderKt.loadExistSleep(vm, BaseApplication.instance);
        waitFor("records", () -> vm.getSleepRecords().getValue() != null);
        vm.groupSectionsByWeek(vm.getSleepRecords().getValue(), false);
        waitFor("weeks", () -> vm.getSectionsByWeek().getValue() != null);
        assertEquals(1, vm.getSectionsByWeek().getValue().size());
        WeekQualityLoaderKt.loadWeekQuality(vm, 0, false);
        waitFor("week stats", () -> vm.getWeekStats().getValue() != null);

        List<DailySleepStat> days = vm.getWeekStats().getValue();
        assertEquals(7, days.size());
        long minutes = 0;
        float score = 0;
        for (DailySleepStat day : days) {
            minutes += day.getDurationMinutes();
            score += day.getScore();
        }
        assertEquals(900, minutes);
        assertEquals(1500f, score, 0.01f);
    }

    @Test
    public void monthStatisticsChartTheNightsMinutes() {
        // Tuesday 5 March 2024, 480 minutes in bed: deep 120, light 240 and REM 60 asleep.
        Calendar tuesday = night(0);
        tuesday.set(2024, Calendar.MARCH, 5);
        saveNight(61, tuesday, 480, 80f);

        // WeekFragment hosted as HistoryActivity hosts it (that activity stops at its check), in a
        // window not shown: the month pager's empty page parses a hidden date pattern when laid out.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        WeekFragment fragment = new WeekFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor("months", () -> fragment.getViewModel().getSectionsByMonth().getValue() != null);
        fragment.getViewModel().loadMonthQuality(0); // as the month pager's page selection does
        RecyclerView list = fragment.requireView().findViewById(R.id.week_recyclerview);
        SleepDurationAdapter adapter = (SleepDurationAdapter) list.getAdapter();
        waitFor("month charts", () -> adapter.getItemCount() == 4);

        // The month's copies handed to the chart pages keep the day, whether the month has data, and
        // the figures the asleep and in-bed pages chart. (The pages themselves are not made here:
        // MyBarChart's bar colours parse hidden strings.)
        DailySleepStat day = adapter.getGroups().get(0).get(4);
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(day.getDate());
        assertEquals(5, date.get(Calendar.DAY_OF_MONTH));
        assertTrue(day.getHasData());
        assertEquals(420, day.getAssleep());
        assertEquals(480, day.getDurationMinutes());
    }
}
