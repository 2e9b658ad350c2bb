package melvilor.sleeptracker.sleep.sleepmusic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import account.AccountRowDescriptor;
import app.account2.AccountRowView;
import app.account2.SleepDataSyncTask;
import app.login.LoginPrefs;
import app.sync.SyncManager;
import app.sync.SyncResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import prefs.SyncPrefs;
import signin.SignInHolder;
import signin.SoundTrackHolder;
import syncstatus.SyncStatusStore;
import utils.CommonUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account sign-in from the Me tab's account row, the data sync worker against the remote storage
 * stand-in (a folder here), and signing out through LogoutDialog. MainActivity ends at its signature
 * check in onCreate; the row and the sign-in result handler (onActivityResult, request 30001) are
 * reached on the attached, never-created activity, as the row and the sign-in screen join them.
 * SyncManager.startSync stops at its network check (NetworkChecker asks for a hidden, blank service
 * name), so the sync tests run the worker it would start.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
        // Static state of earlier tests: the signed-in user, the sign-in in progress, the sync job.
        FirebaseAuth.getInstance().f = null;
        GoogleSignIn.testAccount = null;
        SignInHolder.setHelper(null);
        SoundTrackHolder.setCallback(null);
        SoundTrackHolder.setProvider(null);
        SoundTrackHolder.setProgressDialog(null);
        SyncManager.INSTANCE.setSyncJob(null);
    }

    @After
    public void tearDown() {
        System.clearProperty("firebase.storage.dir");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shown(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** The account row of the Me tab on MainActivity, bound as SettingFragment binds it. */
    private static AccountRowView accountRow(Activity activity) {
        AccountRowView row = new AccountRowView(activity);
        row.bindDescriptor(new AccountRowDescriptor());
        return row;
    }

    /** The other device's backup, as the storage keeps it: user_data/uid/user_data.zip. */
    private File putRemoteBackup(String uid, String entry, String text) throws Exception {
        File zip = new File(storage.getRoot(), "user_data/" + uid + "/user_data.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return zip;
    }

    /**
     * Runs the worker SyncManager makes (userdata.UserDataWorker, i.e. SleepDataSyncTask) off the main
     * thread while the main looper runs, since the storage tasks call their listeners on it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static SyncResult sync(boolean force) throws Exception {
        SleepDataSyncTask worker = new SleepDataSyncTask();
        FutureTask<Object> task = new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> worker.sync(force, (Continuation) cont)));
        new Thread(task).start();
        long end = System.currentTimeMillis() + 20_000;
        while (!task.isDone()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("sync timed out");
            idle();
            Thread.sleep(10);
        }
        return (SyncResult) task.get();
    }

    /** A forced sync, as SyncManager runs it, up to mergeData's first read of a sync file. */
    private static void syncUpToMerge() throws Exception {
        try {
            sync(true);
        } catch (ExecutionException e) {
            if (!(e.getCause() instanceof FileNotFoundException)) throw e;
        }
    }

    @Test
    public void signInFromTheAccountRowSignsTheAccountIn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // The device is online: its active network reaches the internet.
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        AccountRowView row = accountRow(activity);
        assertEquals(View.VISIBLE, shown(row, R.id.cl_logout_container).getVisibility());

        shown(row, R.id.cl_logout_container).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(30001, signIn.requestCode);

        // The sign-in screen answers with the account the user picked.
        GoogleSignIn.testAccount = new GoogleSignInAccount("u1", "u1@example.org", "U", "token");
        activity.onActivityResult(30001, Activity.RESULT_OK, new Intent());
        idle();

        assertTrue(CommonUtils.isSignedIn());
        assertEquals(context.getString(R.string.sign_in_toast), ShadowToast.getTextOfLatestToast());
        assertNull(SoundTrackHolder.getProgressDialog());
        row.bindDescriptor(new AccountRowDescriptor());
        assertEquals(View.VISIBLE, shown(row, R.id.cl_login_container).getVisibility());
        assertEquals("u1", ((android.widget.TextView) shown(row, R.id.tv_account_name)).getText().toString());
    }

    @Test
    public void forcedSyncFetchesTheRemoteBackupAndTheNextSyncUnpacksIt() throws Exception {
        FirebaseAuth.getInstance().f = new FirebaseUser("u1");
        File remote = putRemoteBackup("u1", "nights.json", "[{\"section_id\":7}]");
        String generation = String.valueOf(remote.lastModified());

        // As written, mergeData then stops on its first read (SleepDataSyncTask.kt:54): every sync file
        // name is a hidden "" (SleepDataSyncTask.kt:39-44), so the "file" is the data folder itself.
        syncUpToMerge();
        File fetched = CommonUtils.createUserDataFile(context, "remote_data.zip");
        assertArrayEquals(Files.readAllBytes(remote.toPath()), Files.readAllBytes(fetched.toPath()));
        assertEquals(generation, SyncPrefs.getPreferences().getString("sync_remote_generation", ""));

        // The remote backup is unchanged, so the next sync reads the fetched copy into the folder
        // mergeData reads the remote data from.
        syncUpToMerge();
        File unpacked = new File(CommonUtils.getRemoteDataDir(context), "nights.json");
        assertEquals("[{\"section_id\":7}]", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void firstSyncWithNoRemoteBackupGoesOnToTheMerge() throws Exception {
        FirebaseAuth.getInstance().f = new FirebaseUser("u1");
        SyncPrefs.updateSyncStatus(new androidx.core.lg.sync.SyncStatus(2));

        // There is nothing to fetch, so the sync reaches mergeData's first read, as above.
        try {
            sync(false);
            throw new AssertionError("the sync ended before the merge");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof FileNotFoundException);
        }
        assertEquals(2, SyncStatusStore.current().getStatus());
    }

    @Test
    public void syncThatMayNotReplaceLocalDataStopsOnANewerRemoteBackup() throws Exception {
        FirebaseAuth.getInstance().f = new FirebaseUser("u1");
        putRemoteBackup("u1", "nights.json", "[]");
        SyncPrefs.getPreferences().edit().putString("sync_remote_generation", "1").commit();
        SyncPrefs.updateSyncStatus(new androidx.core.lg.sync.SyncStatus(2));

        SyncResult result = sync(false);

        assertEquals(2, result.getCode());
        assertEquals("data version conflict", result.getMessage());
        // The conflict leaves the stored state as it was and fetches nothing.
        assertEquals(2, SyncStatusStore.current().getStatus());
        assertEquals("1", SyncPrefs.getPreferences().getString("sync_remote_generation", ""));
        assertEquals(0, CommonUtils.createUserDataFile(context, "remote_data.zip").length());
    }

    @Test
    public void aFetchedBackupCutShortFailsTheSyncBeforeAnyMerge() throws Exception {
        FirebaseAuth.getInstance().f = new FirebaseUser("u1");
        File remote = putRemoteBackup("u1", "nights.json", "[{\"section_id\":7}]");
        SyncPrefs.getPreferences().edit().putString("sync_remote_generation", String.valueOf(remote.lastModified())).commit();
        // The fetched copy ends a few bytes into its first entry's data.
        byte[] whole = Files.readAllBytes(remote.toPath());
        Files.write(CommonUtils.createUserDataFile(context, "remote_data.zip").toPath(),
                java.util.Arrays.copyOf(whole, 30 + "nights.json".length() + 3));

        SyncResult result = sync(false);

        assertEquals(2, result.getCode());
        assertEquals(3, SyncStatusStore.current().getStatus());
    }

    @Test
    public void syncSpinnerStopsWhenTheRowLeavesTheScreen() {
        FirebaseAuth.getInstance().f = new FirebaseUser("u1");
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        AccountRowDescriptor syncing = new AccountRowDescriptor();
        syncing.setSyncStatus(new androidx.core.lg.sync.SyncStatus(1));
        AccountRowView row = new AccountRowView(activity);
        row.bindDescriptor(syncing);
        activity.setContentView(row);
        assertTrue(row.getRotationAnimator().isRunning());

        activity.setContentView(new View(activity));
        assertFalse(row.getRotationAnimator().isRunning());
    }

    @Test
    public void logoutDialogSignsTheAccountOut() {
        FirebaseAuth.getInstance().f = new FirebaseUser("u1");
        LoginPrefs.getPreferences().edit().putString("login_user_photo_url", "file:///avatar.png").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        AccountRowView row = accountRow(activity);

        // Its click guard ignores taps within 600 ms of the uptime clock's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shown(row, R.id.ll_logout).performClick();
        idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("u1", ((android.widget.TextView) dialog.findViewById(R.id.tv_account)).getText().toString());
        dialog.findViewById(R.id.tv_logout).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertFalse(CommonUtils.isSignedIn());
        assertFalse(LoginPrefs.getPreferences().contains("login_user_photo_url"));
        row.bindDescriptor(new AccountRowDescriptor());
        assertEquals(View.VISIBLE, shown(row, R.id.cl_logout_container).getVisibility());
    }
}
