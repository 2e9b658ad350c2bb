/*
 * Checks unlocking a locked sound with a rewarded ad, and unlocking premium by purchase. Every
 * test starts from the statics that resetStatics clears, with MixManager created for the
 * application, and tearDown clears them again. The unlock tests build the unlock screen from the
 * intent a host activity starts and give it its layout and state by hand. They then run the ad
 * load that its watch button would start, and read the sound's availability back from MixManager
 * and SoundCatalog. The premium tests drive PremiumActivity through text-matched clicks and
 * startPurchase, then check the stored purchases, MixManager's mode and a locked mix.
 */
package melvilor.sleeptracker.sleep.sleepmusic;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.consent_sdk.zzd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import ads.RewardedAdContentCallback;
import ads.RewardedLoadCallback;
import app.ads2.AdManager;
import app.ads2.DefaultAdSource;
import app.ads2.FallbackAdSource;
import app.iap.PurchaseStore;
import com.android.billing.data.PurchaseData;
import app.model.Entry;
import app.model.Resource;
import app.util2.Prefs;
import billing.BillingManager;
import melvilor.catalog.SoundCatalog;
import melvilor.sleeptracker.sleep.sleepmusic.dynamic.SoundDownloadService;
import melvilor.sleeptracker.sleep.sleepmusic.dynamic.UnlockSoundsActivity;
import melvilor.sleeptracker.sleep.sleepmusic.iap.PremiumActivity;
import melvilor.sleeptracker.sleep.sleepmusic.iap.SubscriptionPolicyActivity;
import notification.MixManager;
import unlock.UnlockAdCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Unlock with a rewarded ad, and premium. UnlockSoundsActivity and MainActivity end the app in
 * their signature checks, so their screen objects only hold what onCreate sets before the check;
 * the tests drive what runs after it: the reward callbacks and MainActivity.initData.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockPremiumTest {

    private Application app;
    /**
     * Set by unlockScreenFor so that tearDown can unregister it; it stays null in tests that never
     * open the unlock screen, because JUnit makes a new instance for each test.
     */
    private UnlockSoundsActivity screen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Cleared before MixManager is created, so the instance made next starts with no
        // preferences singleton and mode 0.
        resetStatics();
        MixManager.getInstance(app);
    }

    @After
    public void tearDown() throws Exception {
        // The screen registered on the app's bus in initState; its onDestroy never runs.
        if (screen != null) eventbus.EventBus.getDefault().unregister(screen);
        resetStatics();
    }

    /**
     * Puts back every static these tests change: the preferences and MixManager singletons, the
     * mode, the test purchase and reward, the stored purchases (an empty PurchaseData), the ad
     * manager, and both ad sources' loaded ad and listeners.
     */
    private static void resetStatics() throws Exception {
        Prefs.instance = null;
        MixManager.INSTANCE.setInstance(null);
        MixManager.INSTANCE.setMode(0);
        BillingManager.setTestPurchase(null);
        RewardedAd.testReward = null;
        PurchaseStore.INSTANCE.savePurchaseData(new PurchaseData());
        AdManager.Companion.setInstance(null);
        FallbackAdSource.INSTANCE.resetAd();
        FallbackAdSource.INSTANCE.setEventListener(null);
        DefaultAdSource.INSTANCE.setEventListener(null);
        // The static field named instance is private, so it can only be cleared through
        // reflection, with setAccessible before set.
        Field consent = zzd.class.getDeclaredField("instance");
        consent.setAccessible(true);
        consent.set(null, null);
    }

    /**
     * Runs everything queued on the main looper now, so posted ad results, dialogs and toasts are
     * delivered before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks MixManager.sounds in list order and returns the first entry that isUnavailable reports
     * for the app. It fails the test rather than returning null.
     */
    private Entry firstLockedSound() {
        for (Entry sound : MixManager.sounds) {
            if (sound.isUnavailable(app)) return sound;
        }
        throw new AssertionError("no locked sound");
    }

    /** A locked sound's "unlock" entry, with ads allowed (SplashActivity asks for consent). */
    private UnlockSoundsActivity unlockScreenFor(Entry sound) {
        // This must run before any ad load. The consent request gets empty callbacks, so the test
        // waits for neither its success nor its failure.
        zzd.zza(app).zzb().requestConsentInfoUpdate(null, null, () -> { }, error -> { });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UnlockSoundsActivity.Starter.launch(host, sound);
        // The launch is captured, not run, so the target class can be checked and the same intent,
        // with its extras, can build the screen.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(UnlockSoundsActivity.class.getName(), open.getComponent().getClassName());
        // Its onCreate never runs: the object gets the layout and the item as onCreate sets them before the check.
        screen = Robolectric.buildActivity(UnlockSoundsActivity.class, open).get();
        Intent bind = new Intent(app, SoundDownloadService.class);
        // A bindService call for SoundDownloadService is answered with the binder of a created
        // service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SoundDownloadService.class),
                Robolectric.buildService(SoundDownloadService.class).create().get().onBind(bind));
        // Setting the layout by hand is what makes the findViewById calls in watch and the asserts
        // work without onCreate.
        screen.setContentView(screen.getLayoutId());
        screen.initState();
        return screen;
    }

    /** The watch button behind its network check (ClickRouter kind 1): the rewarded ad is loaded. */
    private void watch(UnlockSoundsActivity screen) {
        AdManager manager = AdManager.Companion.getFactory().getInstance(screen);
        // The listener is set before the load, so the ad's outcome reaches the screen through
        // UnlockAdCallback.
        manager.setListener(new UnlockAdCallback(screen));
        // The spinner is shown first, as a tap would show it, so the asserts can see the callbacks
        // hide it again.
        screen.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
        // The load's result is posted, and the idle below delivers it. RewardedAd.testReward
        // decides whether a reward comes with it, and null means none.
        fb.c_2.load(app, FallbackAdSource.INSTANCE.getAdUnitId(app), new na.f_2(new na.f_2.a_2()),
                new RewardedLoadCallback(app, new RewardedAdContentCallback(app)));
        idle();
    }

    @Test
    public void completedRewardUnlocksTheSoundAndItStaysUnlocked() {
        Entry sound = firstLockedSound();
        UnlockSoundsActivity screen = unlockScreenFor(sound);
        RewardedAd.testReward = new RewardItem() {
            public int getAmount() { return 1; }
            public String getType() { return "unlock"; }
        };

        watch(screen);

        // The live list is indexed by priority, so this reads the same sound back after the
        // reward.
        assertFalse(MixManager.sounds.get(sound.priority).isUnavailable(app));
        // SoundCatalog is keyed by sound.key. A completed reward must leave status 2, and the
        // dismissed case asserts any other value.
        assertEquals(2, SoundCatalog.sounds.get(sound.key).status);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.pb_loading).getVisibility());
        // A later ad round does not lock it again.
        RewardedAd.testReward = null;
        // A second round with no reward must not undo the earlier unlock.
        watch(screen);
        assertFalse(MixManager.sounds.get(sound.priority).isUnavailable(app));
    }

    @Test
    public void dismissedAdUnlocksNothing() {
        Entry sound = firstLockedSound();
        UnlockSoundsActivity screen = unlockScreenFor(sound);

        watch(screen); // no reward: the ad and its default fallback close without one

        // Without a reward the screen is back in its watch state: the sound is still locked, the
        // spinner is hidden and the watch text is shown.
        assertTrue(MixManager.sounds.get(sound.priority).isUnavailable(app));
        assertTrue(SoundCatalog.sounds.get(sound.key).status != 2);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_watch).getVisibility());
    }

    @Test
    public void premiumScreenShowsTheOfferAndTheTerms() {
        // setup() runs the whole create, start and resume cycle here, so the premium layout is
        // live.
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        View root = premium.findViewById(android.R.id.content);
        assertTrue(StartApp.visibleTexts(premium).contains(app.getString(R.string.unlock_all_sounds)));

        // The terms link opens SubscriptionPolicyActivity as a separate screen.
        withText(root, app.getString(R.string.subscription_policy_text)).performClick();
        Intent terms = shadowOf(premium).getNextStartedActivity();
        assertEquals(SubscriptionPolicyActivity.class.getName(), terms.getComponent().getClassName());
    }

    @Test
    public void freeUsersPurchaseAttemptLeavesPremiumLocked() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // The device is online: its active network reaches the internet.
        ConnectivityManager cm = premium.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        View root = premium.findViewById(android.R.id.content);
        // Taken before any purchase attempt, so the last assert checks the same mix.
        Resource locked = firstLockedMix();

        // Buy and restore stop at PremiumPackageChecker (the premium package is not installed).
        withText(root, app.getString(R.string.start_free_trial_plain)).performClick();
        // Buying stops at once with purchase_error_tip instead of reaching billing.
        assertEquals(app.getString(R.string.purchase_error_tip), ShadowToast.getTextOfLatestToast());
        withText(root, "Restore purchase").performClick();
        // Behind that check the billing stand-in answers unpaid.
        premium.startPurchase(new PremiumActivity.PurchaseCallback(premium));
        idle();

        assertFalse(premium.isFinishing());
        assertTrue(PurchaseStore.INSTANCE.loadPurchaseData().getPurchaseList().isEmpty());
        assertFalse(MixManager.isModeActive());
        assertTrue(locked.shouldSkip(app));
    }

    @Test
    public void purchaseSetByTheTestUnlocksPremiumItems() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        Resource locked = firstLockedMix();
        // This product id makes the billing path report it as bought.
        BillingManager.setTestPurchase("sounds.tracker.yearly");

        premium.startPurchase(new PremiumActivity.PurchaseCallback(premium));
        idle();
        // MainActivity's purchase check on the next start, behind its signature check.
        Robolectric.buildActivity(MainActivity.class).get().initData();

        // A paid purchase closes the premium screen, toasts premium_unlocked, turns the mode on
        // and unlocks both the mix and the flagged sound.
        assertTrue(premium.isFinishing());
        assertEquals(app.getString(R.string.premium_unlocked), ShadowToast.getTextOfLatestToast());
        assertTrue(MixManager.isModeActive());
        assertFalse(locked.shouldSkip(app));
        assertFalse(firstPremiumSound().isUnavailable(app));
    }

    /**
     * findViewsWithText matches any view whose text contains the string, ignoring case, so
     * requiring exactly one hit keeps a click from landing on the wrong view.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /**
     * Returns the first mix in MixManager.mixes that shouldSkip reports for the app, or fails the
     * test.
     */
    private Resource firstLockedMix() {
        for (Resource mix : MixManager.mixes) {
            if (mix.shouldSkip(app)) return mix;
        }
        throw new AssertionError("no locked mix");
    }

    /**
     * Returns the first sound with flagged set, in list order; a test without one fails here.
     */
    private Entry firstPremiumSound() {
        for (Entry sound : MixManager.sounds) {
            if (sound.flagged) return sound;
        }
        throw new AssertionError("no premium sound");
    }
}
