package melvilor.sleeptracker.sleep.sleepmusic;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.mix.ui.MixesSoundFragment;
import app.model.Entry;
import app.model.Resource;
import app.model2.IntHolder;
import app.model2.IntTriple;
import app.util2.Prefs;
import app.viewmodel.MixViewModel;
import lifecycle.ActivityStack;
import melvilor.sleeptracker.sleep.sleepmusic.iap.PremiumActivity;
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity;
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService;
import notification.MixManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Play a mix: a tile of the Mixes tab, the sound service that plays it, its notification buttons
 * and the sleep timer. MainActivity (host of the Mixes tab), PlayActivity and SetTimeActivity end
 * the app in their signature checks, so the tests drive what those screens call after the check.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayMixTest {

    private Context context;
    private FragmentActivity host;
    private SoundService service;
    private ServiceController<SoundService> serviceController;
    private SoundService.SoundBinder binder;
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onMixTapped(IntTriple event) {
        events.add(event);
    }

    @Subscribe
    public void onTimer(IntHolder event) {
        events.add(event);
    }

    /** Stands where MixesFragment holds its pages (MixesFragment itself needs MainActivity). */
    public static class PagesHost extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout pages = new FrameLayout(inflater.getContext());
            pages.setId(R.id.vp_mix_sound);
            return pages;
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Static state of earlier tests.
        Prefs.instance = null;
        MixManager.INSTANCE.setInstance(null);
        MixManager.INSTANCE.setCurrentId(0);
        SoundService.state = null;
        ActivityStack.activities.clear();
        EventBus.getDefault().register(this);
        MixManager.getInstance(context);
        serviceController = Robolectric.buildService(SoundService.class).create();
        service = serviceController.get();
        binder = (SoundService.SoundBinder) service.onBind(new Intent(context, SoundService.class));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        SoundService.getState().release();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The "All" page of the Mixes tab, as MixesPagerAdapter makes it, laid out on a phone screen. */
    private RecyclerView allMixesPage() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PagesHost pages = new PagesHost();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pages).commitNow();
        new ViewModelProvider(pages).get(MixViewModel.class).loadSounds(host);
        MixesSoundFragment page = new MixesSoundFragment();
        Bundle args = new Bundle();
        args.putInt("", 0); // the page key is hidden ("")
        page.setArguments(args);
        pages.getChildFragmentManager().beginTransaction().add(R.id.vp_mix_sound, page).commitNow();
        idle();
        return page.getBinding().rvList;
    }

    /** Taps the tile of the first mix that is (or is not) locked for this user. */
    private Resource tapFirstMix(boolean locked) {
        RecyclerView list = allMixesPage();
        List<Object> data = ((app.mix.ui.MixesAdapter) list.getAdapter()).getData();
        int position = 0;
        while (((Resource) data.get(position)).shouldSkip(context) != locked) position++;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder tile = list.findViewHolderForAdapterPosition(position);
        assertNotNull(tile);
        ((ViewGroup) tile.itemView).getChildAt(0).performClick(); // the tile's round card
        idle();
        return (Resource) data.get(position);
    }

    /** The notification's RemoteViews as the system would show them. */
    private View notificationView() {
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertNotNull(n);
        RemoteViews views = n.bigContentView != null ? n.bigContentView : n.contentView;
        return views.apply(context, new FrameLayout(context));
    }

    @Test
    public void freeMixTappedOnTheMixesTabPlaysInTheService() {
        Resource mix = tapFirstMix(false);

        IntTriple tapped = (IntTriple) events.get(0);
        assertEquals(100, tapped.first);
        assertEquals(2, tapped.second);
        assertEquals(mix.order, tapped.third);
        // What MixesFragment.onEventMessage does with it.
        PlayActivity.launch(host, MixManager.INSTANCE.getMixAt(tapped.third), true, 1000);
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PlayActivity.class.getName(), opened.getComponent().getClassName());

        // Behind PlayActivity's check: onServiceBound hands the current mix to the service.
        Resource current = MixManager.INSTANCE.getCurrentMix();
        assertEquals(mix.typeId, current.typeId);
        binder.setPlaylist(current);
        idle();

        assertTrue(binder.isPlaying());
        assertEquals(mix.typeId, binder.getCurrentPlaylist().typeId);
        List<Integer> queued = new ArrayList<>();
        for (Object e : SoundService.getState().copyItems()) queued.add(((Entry) e).key);
        List<Integer> sounds = new ArrayList<>();
        for (Entry e : mix.entries) sounds.add(e.key);
        assertEquals(sounds, queued);
        assertEquals(mix.title, ((TextView) notificationView().findViewById(R.id.sound_name)).getText().toString());
    }

    @Test
    public void lockedMixDoesNotPlayForAFreeUser() {
        tapFirstMix(true);

        assertTrue(events.isEmpty());
        // No consent info was requested (SplashActivity does that), so no rewarded unlock: the premium screen.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(binder.isPlaying());
        assertEquals(0, SoundService.getState().getQueueSize());
    }

    @Test
    public void timerStopsTheMixWhenItRunsOut() {
        binder.setPlaylist(MixManager.INSTANCE.getCurrentMix());
        // SetTimeActivity.applyTimer for the 15-minute choice.
        binder.startTimer(900);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(899));
        assertTrue(binder.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(binder.isPlaying());
        assertEquals(0, ((IntHolder) events.get(events.size() - 1)).value);
    }

    @Test
    public void notificationPlayButtonResumesAPausedMix() {
        binder.setPlaylist(MixManager.INSTANCE.getCurrentMix());
        binder.startTimer(1800);
        idle();
        binder.pauseAudio(); // the now-playing screen's pause
        assertFalse(binder.isPlaying());

        // The notification's play button, sent as the system sends its PendingIntent.
        notificationView().findViewById(R.id.play_control_iv).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(sent);
        serviceController.withIntent(sent).startCommand(0, 1);
        idle();

        assertTrue(binder.isPlaying());
        int left = service.remainingSeconds;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(service.remainingSeconds < left);
    }

    @Test
    public void notificationTimerButtonReachesTheService() {
        binder.setPlaylist(MixManager.INSTANCE.getCurrentMix());
        idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // services started before the tap
        }

        // With no timer running the notification shows the timer icon; its tap goes to the service,
        // which hands the action to its receiver (that opens the timer screen).
        notificationView().findViewById(R.id.count_down_iv).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(sent);
        assertEquals(SoundService.class.getName(), sent.getComponent().getClassName());
        assertEquals(SoundService.ACTION_TIMER, sent.getAction());
    }
}
