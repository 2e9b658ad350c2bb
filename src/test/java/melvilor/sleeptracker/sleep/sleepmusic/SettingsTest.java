/*
 * Robolectric tests of the settings screens. They start each screen or the Me tab fragment, press
 * its rows, and then check stored preferences, started intents, dialogs, files and the database.
 * setUp puts the preference singletons, the Prefs holder and the permission-guide singleton back
 * to known values, because these outlive a single test. tearDown restores the locales. The helper
 * methods idle the main looper after each click, so work that a click posts (dialogs, saves, text
 * updates) has finished before anything is asserted. The permission-guide tests run the check task
 * on the test thread, against either a local guide server or the guide bundled with the app.
 */
package melvilor.sleeptracker.sleep.sleepmusic;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.x_2;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;

import app.cytetro.PermissionCheckTask;
import app.cytetro.PermissionGuideManager;
import app.db.DaoMaster;
import app.dialog.BasePermissionDialog;
import app.bedtime.SettingsDefaults;
import app.util2.Prefs;
import app.prefs.SleepPreferences;
import dev.bravavia.common.core.activity.PolicyActivity;
import entity.UserSleepData;
import kotlin.Unit;
import locale.LocaleHolder;
import melvilor.sleeptracker.sleep.sleepmusic.setting.GeneralSettingActivity;
import melvilor.sleeptracker.sleep.sleepmusic.setting.SetScreenModeActivity;
import melvilor.sleeptracker.sleep.sleepmusic.setting.SleepSettingActivity;
import melvilor.sleeptracker.sleep.sleepmusic.guide.GuideLanguageActivity;
import melvilor.sleeptracker.sleep.sleepmusic.setting.language.LanguageActivity;
import pguide.GuideServer;
import settings.SettingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab's settings. MainActivity (the Me tab's host) ends the app in its signature check, so
 * the tab (SettingFragment) runs in a plain host here; the settings screens have no check of their
 * own and are started themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Application app;
    /**
     * This is captured when each test instance is created, before the language test changes the
     * default, so tearDown can put it back.
     */
    private final Locale systemLocale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // SleepPreferences and these holders outlive a test.
        SleepPreferences.INSTANCE.setUser_select_screen_mode(1);
        // Starting from true gives the hub's switch a real change to make when a test later
        // unchecks it.
        SleepPreferences.INSTANCE.setRemind_me_any_more_boo(true);
        // A stored split of 240 minutes differs from the 60 that the day-split test picks, so the
        // stored value must actually change.
        SleepPreferences.INSTANCE.setSleep_start_date_split_time(240);
        SleepPreferences.INSTANCE.setLanguage_local("");
        LocaleHolder.locale = LocaleHolder.defaultLocale;
        // A new Prefs bound to this test's application replaces any static instance left over from
        // an earlier test.
        Prefs.instance = new Prefs(app);
        // The bedtime reminder's stored values (hidden file and keys, all ""), which the sleep
        // settings hub reads, stay bound to the first test's files.
        SettingsDefaults.INSTANCE.getPreferences().edit().clear().commit();
        // The private static singleton is cleared through reflection. getInstance() then builds a
        // fresh manager that holds no guide info from an earlier test.
        Field f = PermissionGuideManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void tearDown() {
        // Applying a language can change the JVM default locale, and later tests would otherwise
        // inherit it.
        Locale.setDefault(systemLocale);
        LocaleHolder.locale = LocaleHolder.defaultLocale;
        SleepPreferences.INSTANCE.setLanguage_local("");
    }

    /** The Me tab in a plain host activity, its delayed language text shown. */
    private SettingFragment meTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingFragment fragment = new SettingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Advancing the clock by one second runs the fragment's delayed language-text update
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return fragment;
    }

    /**
     * This returns the next activity intent that was started and consumes it, or returns null when
     * no activity was started.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The looper is idled after the click so anything the click listener posted has run.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sleepSettingsAndScreenModeKeepTheirChoices() {
        SleepSettingActivity hub = Robolectric.buildActivity(SleepSettingActivity.class).setup().get();
        TextView mode = hub.findViewById(R.id.tv_screen_mode_content);
        // With mode 1 stored in setUp, the hub labels the screen mode with the darken_only string.
        assertEquals(hub.getString(R.string.darken_only), mode.getText().toString());

        click(hub, R.id.cl_screen_mode_container);
        Intent open = nextStarted(hub);
        assertEquals(SetScreenModeActivity.class.getName(), open.getComponent().getClassName());
        // The screen is built from the hub's own intent, so any extras the hub adds reach it.
        SetScreenModeActivity screen = Robolectric.buildActivity(SetScreenModeActivity.class, open).setup().get();
        click(screen, R.id.cl_lock_container);
        // Choosing the lock row stores mode 2, and the screen marks that row as selected and shows
        // its tip.
        assertEquals(2, SleepPreferences.INSTANCE.getUser_select_screen_mode());
        assertTrue(screen.findViewById(R.id.iv_selected_locked).isSelected());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_locked_tip).getVisibility());

        // The hub shows the new mode when it comes back; the switch stores "remind me".
        SleepSettingActivity again = Robolectric.buildActivity(SleepSettingActivity.class).setup().get();
        // A second hub instance reads the mode in its own setup, which shows that the choice was
        // stored and not only held by the first screen.
        assertEquals(again.getString(R.string.be_locked),
                ((TextView) again.findViewById(R.id.tv_screen_mode_content)).getText().toString());
        ((SwitchCompat) again.findViewById(R.id.switch_placement)).setChecked(false);
        assertFalse(SleepPreferences.INSTANCE.getRemind_me_any_more_boo());
    }

    @Test
    public void daySplitIsChosenStoredAndShown() {
        GeneralSettingActivity screen = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        click(screen, R.id.cl_date_container);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // 01:00, the third choice (half hours from 00:00).
        options.getListView().performItemClick(null, 2, 2);
        // Idling lets the item click's dismiss and text update run.
        shadowOf(Looper.getMainLooper()).idle();

        // The options are half hours from 00:00, so position 2 is 2 × 30 = 60 minutes.
        assertEquals(60, SleepPreferences.INSTANCE.getSleep_start_date_split_time());
        assertFalse(options.isShowing());
        String shown = ((TextView) screen.findViewById(R.id.tv_date_content)).getText().toString();
        // Only the hour prefix is checked. The assertion message shows the actual text if it
        // fails.
        assertTrue(shown, shown.startsWith("01:"));
    }

    @Test
    public void clearCacheAsksThenEmptiesTheCache() throws Exception {
        GeneralSettingActivity screen = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        File cached = new File(screen.getCacheDir(), "sound.tmp");
        assertTrue(cached.createNewFile());

        click(screen, R.id.cl_clear_cache_container);
        // Declining first, then confirming, shows that the file is removed only after a yes.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cached.exists());
        click(screen, R.id.cl_clear_cache_container);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(cached.exists());
    }

    /** Presses a button of the confirm dialog last shown. */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling lets the dialog's button handler finish its work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAllDataAfterConfirmationEmptiesTheJournalAndRestarts() {
        UserSleepData night = new UserSleepData();
        night.section_date = System.currentTimeMillis();
        BaseApplication.repository.userSleepDataDao.insert(night);
        // The row count is read through a separate helper that opens the database file directly.
        assertEquals(1, journalRows());

        GeneralSettingActivity screen = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        click(screen, R.id.cl_delete_data_container);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, journalRows());
        click(screen, R.id.cl_delete_data_container);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Two seconds of looper time lets the deletion and the restart that follows it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The app's data folder is gone; the app restarts from its launcher in a new process.
        assertFalse(new File(app.getCacheDir().getParent(), "databases/sleep_tracker.db").exists());
        // The restart is sent with the launcher action, and the screen finishes itself.
        Intent restart = nextStarted(screen);
        assertEquals(Intent.ACTION_MAIN, restart.getAction());
        assertTrue(screen.isFinishing());
        // The journal as the new process opens it.
        assertEquals(0, journalRows());
    }

    private int journalRows() {
        // A new DevOpenHelper opens the database file on disk. After the data folder is deleted,
        // this open starts from an empty database, which is why the count becomes 0.
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(app).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM USER_SLEEP_DATA", null)) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            // The helper's handle is closed, so later opens do not share it. The cursor is already
            // closed by the try-with-resources block.
            db.close();
        }
    }

    @Test
    public void microphoneRowAsksForThePermission() {
        GeneralSettingActivity general = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        click(general, R.id.cl_microphone_container);
        // This records the permission the activity asked for; it is null if the row asked for
        // nothing.
        ShadowActivity.PermissionsRequest asked = shadowOf(general).getLastRequestedPermission();
        assertNotNull(asked);
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
    }

    @Test
    public void chosenLanguageIsAppliedAndShownOnTheMeTab() {
        // visible() attaches the window so the RecyclerView lays out and the view holder at
        // position 2 exists.
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.rv_language_list);
        shadowOf(Looper.getMainLooper()).idle();
        // "de" is the third language offered.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals("de", SleepPreferences.INSTANCE.getLanguage_local());
        // The language is stored and also applied to the application's resource configuration.
        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The screen restarts MainActivity and finishes itself.
        Intent restart = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        SettingFragment me = meTab();
        // A fresh Me tab shows the stored language by its own name.
        assertEquals("Deutsch", me.languageContent.getText().toString());
    }

    @Test
    public void languageGuideListsTheLanguagesToPick() {
        // The guide's check (in onLayoutFinished) ends the app; the list is set up behind it.
        GuideLanguageActivity guide = Robolectric.buildActivity(GuideLanguageActivity.class).setup().visible().get();
        // Robolectric records the process kill without stopping the test, so the guide's list can
        // still be driven afterwards.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        RecyclerView list = guide.findViewById(R.id.rvGuideLanguage);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 stores the same language here as on the settings language screen.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals("de", SleepPreferences.INSTANCE.getLanguage_local());
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        SettingFragment me = meTab();
        me.rateUsContainer.performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        View button = rate.findViewById(R.id.lib_rate_button_bg);
        // The rate button stays disabled until a star is chosen.
        assertFalse(button.isEnabled());

        rate.findViewById(R.id.rate_star_5).performClick();
        assertTrue(button.isEnabled());
        // With five stars, the button dismisses the dialog and opens the app's store page in the
        // store app's package.
        button.performClick();
        assertFalse(rate.isShowing());
        Intent store = nextStarted(me.requireActivity());
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()), store.getData());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void shareSendsTheAppLink() {
        SettingFragment me = meTab();
        me.shareContainer.performClick();

        Intent share = nextStarted(me.requireActivity());
        assertNotNull(share);
        String text = share.getStringExtra(x_2.q("", ""));
        // The shared text starts with a fixed sentence that includes the app name.
        assertTrue(text, text.startsWith("Sleep better with " + app.getString(R.string.app_name)));
    }

    @Test
    public void privacyOpensThePolicyScreen() {
        SettingFragment me = meTab();
        me.privacyPolicyContainer.performClick();

        Intent policy = nextStarted(me.requireActivity());
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
    }

    @Test
    public void guideShowsTheStepsOfThisPhonesMaker() throws Exception {
        // This sets the device maker to the one whose entry the guide below holds.
        ShadowBuild.setManufacturer("Xiaomi");
        // Registering the activity makes the package manager report it as present.
        ComponentName protect = new ComponentName("com.miui.securitycenter",
                "com.miui.powercenter.PowerSettings");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(protect);
        // Each maker key maps a protect step "1" to a package and class. The entry for a second
        // maker makes the test show that the step is chosen by maker.
        JSONObject guides = new JSONObject()
                .put("xiaomi", new JSONObject()
                        .put("protect", new JSONObject().put("1", new JSONObject()
                                .put("pack", protect.getPackageName()).put("class", protect.getClassName())))
                        .put("common_url", new JSONObject().put("protect", "")))
                .put("samsung", new JSONObject()
                        .put("protect", new JSONObject().put("1", new JSONObject()
                                .put("pack", "com.samsung.android.lool").put("class", "com.samsung.android.sm.ui.battery.BatteryActivity"))));
        // The guide host that the app's asset names, on this machine.
        GuideServer server = new GuideServer(guides);
        // The finally block stops the server even when an assertion fails.
        try {
            PermissionGuideManager manager = PermissionGuideManager.getInstance();
            // The task runs on the test thread, so its result is ready on the next line.
            new PermissionCheckTask(manager, app).run();
            assertEquals(protect, manager.guideInfo.intent.getComponent());
            // The fetched response is saved in shared preferences.
            assertTrue(app.getSharedPreferences("permission_guide", Context.MODE_PRIVATE)
                    .getString("permission_response", "").contains("powercenter"));

            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            BasePermissionDialog dialog = new BasePermissionDialog(host, () -> Unit.INSTANCE);
            manager.showGuideDialog(host, dialog, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.isShowing());
            // For this guide the dialog shows the battery row and hides the protected-apps row.
            assertEquals(View.VISIBLE, dialog.getBatteryRow().getVisibility());
            assertEquals(View.GONE, dialog.getProtectedRow().getVisibility());

            dialog.getBatteryRow().performClick();
            // Tapping the battery row starts the component named in the guide.
            assertEquals(protect, nextStarted(host).getComponent());
        } finally {
            server.stop();
        }
        // The next start reads the saved guide, without the server.
        PermissionGuideManager next = new PermissionGuideManager();
        // A new manager is built directly instead of through getInstance(). With the server
        // stopped, it can find the component only from the saved response.
        new PermissionCheckTask(next, app).run();
        assertEquals(protect, next.guideInfo.intent.getComponent());
    }

    @Test
    public void withNothingSavedAndNoNetworkTheBundledGuideIsUsed() {
        ShadowBuild.setManufacturer("samsung");
        ComponentName battery = new ComponentName("com.samsung.android.lool",
                "com.samsung.android.sm.battery.ui.BatteryActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(battery);
        // Clearing every network leaves the guide fetch with no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();

        PermissionGuideManager manager = PermissionGuideManager.getInstance();
        new PermissionCheckTask(manager, app).run();
        // The component comes from the bundled guide, and nothing is saved, so getString returns
        // its default.
        assertEquals(battery, manager.guideInfo.intent.getComponent());
        assertEquals("", app.getSharedPreferences("permission_guide", Context.MODE_PRIVATE)
                .getString("permission_response", ""));
    }
}
