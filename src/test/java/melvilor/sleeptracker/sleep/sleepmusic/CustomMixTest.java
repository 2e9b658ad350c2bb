/*
 * Drives custom sound mixes under Robolectric: playback through the SoundService binder, editing
 * in MixCustomActivity, and the custom mix menu reached from the Mixes tab and the sound picker.
 * setUp resets static singletons and preferences, creates MixManager afresh and registers the test
 * on the default EventBus so IntPair events land in events; tearDown unregisters and releases the
 * service state. customMix puts a mix straight into MixManager's in-memory list. customTileFlag
 * lays out MixesFragment by hand to reach the mix tile, and menu and shownDialog then depend on
 * the mixesTab it stores.
 */
package melvilor.sleeptracker.sleep.sleepmusic;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import app.brivelin.BriveLinFragment;
import app.brivelin.SongActionListener;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.brivelin.BriveLinActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.x_2;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.audio.stream.SoundPlayer;
import app.bedtime.SettingsDefaults;
import app.mix.ui.MixesFragment;
import app.mix.ui.MixesSoundFragment;
import app.model.Entry;
import app.model.Resource;
import app.model.Version;
import app.model2.IntPair;
import app.util2.Prefs;
import dialog.ChangeCoverDialogFragment;
import dialog.EditCustomMixDialogFragment;
import in.RenameMixSoundDialog;
import lifecycle.ActivityStack;
import melvilor.catalog.SoundCatalog;
import melvilor.sleeptracker.sleep.sleepmusic.mix.custom.MixCustomActivity;
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService;
import notification.MixManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Custom mixes: sounds layered in SoundService, a mix's sounds and volumes edited, and the custom
 * mix menu of the Mixes tab (rename, change cover, delete). MainActivity (host of the Custom and
 * Mixes tabs) and MixCustomActivity end the app in their checks, so the tests drive what they call
 * after the check: the service binder, MixManager, MixesFragment with its dialogs in a plain
 * activity, and the player bar and the editor's list that onCreate sets up behind the check.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMixTest {

    /**
     * The Robolectric application, read again before each test.
     */
    private Context context;
    /**
     * Every IntPair posted while the test is registered; the tests check the first value of the
     * last one (107 after a rename, 108 after a cover change).
     */
    private final List<IntPair> events = new ArrayList<>();

    @Subscribe
    public void onMixChanged(IntPair event) {
        events.add(event);
    }

    /**
     * The resets must come before MixManager.getInstance, so the instance it builds reads cleared
     * preferences and an empty current id.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Static state of earlier tests (SettingsDefaults keeps the prefs file of the first application).
        Prefs.instance = null;
        // commit writes synchronously, so the cleared file is in place before MixManager is
        // created below.
        SettingsDefaults.INSTANCE.getPreferences().edit().clear().commit();
        MixManager.INSTANCE.setInstance(null);
        MixManager.INSTANCE.setCurrentId(0);
        // Drops a previous test's service state, so each test starts without its players.
        SoundService.state = null;
        ActivityStack.activities.clear();
        // Builds the MixManager instance that customMix and the binder tests use through
        // MixManager.INSTANCE and its static mixes list.
        MixManager.getInstance(context);
        // Registered only after the reset, so events from setUp's own work come from the fresh
        // MixManager.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without unregistering, the default EventBus would keep this instance and keep delivering
        // events to it in later tests.
        EventBus.getDefault().unregister(this);
        SoundService.getState().release();
    }

    /**
     * Runs every task queued on the paused main looper, such as posted dialog shows, service
     * connections and fragment transactions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates the service through its lifecycle and calls onBind directly, so no real binding is
     * needed to get the binder.
     */
    private SoundService.SoundBinder binder() {
        SoundService service = Robolectric.buildService(SoundService.class).create().get();
        return (SoundService.SoundBinder) service.onBind(new Intent(context, SoundService.class));
    }

    /**
     * Each call builds a new Entry for the catalog sound at that index, so the tests compare
     * sounds by key.
     */
    private static Entry sound(int index) {
        return new Entry(MixManager.INSTANCE.getSoundAt(index));
    }

    /**
     * Finds the player whose media item has the given key; volumes are fractions, so 30 set
     * through the binder reads 0.3.
     */
    private static float playerVolume(int key) {
        for (SoundPlayer p : SoundService.getState().players) {
            if (p.mediaItem.key == key) return p.playerInstance.volume;
        }
        // A missing player fails the test instead of returning a default.
        throw new AssertionError("no player for " + key);
    }

    /**
     * A saved custom mix at the top of the list, as MixManager.addMix leaves it in memory. addMix
     * itself stops on the prefs key it shares with SelectedSoundsPrefs (both hidden as ""), and the
     * saved list does not load again, so the mix is put in place here.
     */
    private static Resource customMix(String title) {
        Resource mix = new Resource();
        // Also the _id that the delete test looks up in RECENT_MIX_DATA.
        mix.typeId = 1700000000;
        mix.title = title;
        // Starts with the first catalog cover, which the cover test proves it moved away from.
        mix.version = (Version) SoundCatalog.coverList.get(0);
        mix.entries = new ArrayList<>(List.of(sound(0), sound(1)));
        mix.mode = 1;
        // The new mix takes order 0 and every existing mix moves up by one, so after the sort the
        // new mix is first in the list.
        mix.order = 0;
        for (Resource m : MixManager.mixes) m.order++;
        MixManager.mixes.add(mix);
        Collections.sort(MixManager.mixes);
        // Keeps the custom flag in step with the list; the delete test expects getHasCustom to be
        // false once this mix is gone.
        MixManager.INSTANCE.updateCustomFlag();
        return mix;
    }

    /**
     * Set by customTileFlag and read by menu and shownDialog, so those two work only after a tile
     * has been laid out.
     */
    private MixesFragment mixesTab;

    /** The Mixes tab in a plain activity, its custom group page laid out; returns the mix's tile flag. */
    private View customTileFlag(Resource mix) {
        // A plain FragmentActivity hosts the tab, keeping MainActivity's check out of the way.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mixesTab = new MixesFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the measuring
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mixesTab).commitNow();
        idle();
        View root = host.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout makes the pager and its lists create their
        // child views.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
        // Picks the pager page whose initial page is 1, the custom group.
        MixesSoundFragment page = null;
        for (Fragment f : mixesTab.getChildFragmentManager().getFragments()) {
            if (f instanceof MixesSoundFragment && ((MixesSoundFragment) f).getInitialPage() == 1) page = (MixesSoundFragment) f;
        }
        // If the pager has not built page 1 yet, it is selected without animation and the tree is
        // laid out again so that page is created.
        if (page == null) {
            mixesTab.getMixPager().setCurrentItem(1, false);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            idle();
            for (Fragment f : mixesTab.getChildFragmentManager().getFragments()) {
                if (f instanceof MixesSoundFragment && ((MixesSoundFragment) f).getInitialPage() == 1) page = (MixesSoundFragment) f;
            }
        }
        assertNotNull("custom group page", page);
        // The page's list gets its own layout pass, so a view holder exists for position 0.
        RecyclerView list = page.getBinding().rvList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<Object> data = page.getMixAdapter().getData();
        // customMix added only one mix, so the custom group must hold exactly it.
        assertEquals(1, data.size());
        assertEquals(mix.title, ((Resource) data.get(0)).title);
        RecyclerView.ViewHolder tile = list.findViewHolderForAdapterPosition(0);
        assertNotNull(tile);
        // The flag is the second child of the tile's first child; it must be visible for the tap
        // in menu to do anything.
        ViewGroup card = (ViewGroup) ((ViewGroup) tile.itemView).getChildAt(0);
        View flag = card.getChildAt(1);
        assertEquals(View.VISIBLE, flag.getVisibility());
        return flag;
    }

    /** Taps the flag, then one row of the custom mix menu (EditCustomMixDialogFragment). */
    private void menu(Resource mix, int row) {
        customTileFlag(mix).performClick();
        idle();
        // getSoundTypeAdapter hands back the open menu here, cast to EditCustomMixDialogFragment.
        EditCustomMixDialogFragment menu = (EditCustomMixDialogFragment) mixesTab.getSoundTypeAdapter();
        assertTrue(menu.isAdded());
        menu.requireView().findViewById(row).performClick();
        idle();
    }

    /**
     * Dialogs from the menu are looked up among mixesTab's child fragments; if none of the type is
     * found, the test fails.
     */
    private DialogFragment shownDialog(Class<?> type) {
        for (Fragment f : mixesTab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (DialogFragment) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void soundsPickedForAMixPlayTogetherUpToTheLimit() {
        SoundService.SoundBinder binder = binder();
        // CustomFragment.playSound: the first sound starts an unsaved mix (mode 206), the next are added.
        Resource unsaved = new Resource();
        // With mode 206 the binder treats the playlist as an unsaved mix, as the isSleepSound
        // check below shows.
        unsaved.mode = 206;
        unsaved.entries = new ArrayList<>(List.of(sound(0)));
        binder.setPlaylist(unsaved);
        // addSong returns 1 for each accepted sound, taking the queue from 1 to 10.
        for (int i = 1; i < 10; i++) assertEquals(1, binder.addSong(sound(i), true));
        // The eleventh sound is refused: addSong returns 10 and the queue stays at 10.
        assertEquals(10, binder.addSong(sound(10), true)); // the limit: no 11th sound
        assertEquals(10, SoundService.getState().getQueueSize());
        assertTrue(binder.isSleepSound());

        // 30 on the bar becomes 0.3 on that sound's player.
        binder.setSongVolume(sound(3), 30); // a sound's volume bar
        assertEquals(0.3f, playerVolume(sound(3).key), 0.001f);
        // Removing sound 0 takes the queue from 10 to 9.
        binder.removeSong(sound(0));
        assertEquals(9, SoundService.getState().getQueueSize());
    }

    @Test
    public void closingThePlayerBarOfAnUnsavedMixAsksFirst() {
        SoundService.SoundBinder binder = binder();
        Resource unsaved = new Resource();
        unsaved.mode = 206;
        unsaved.entries = new ArrayList<>(List.of(sound(0)));
        binder.setPlaylist(unsaved);
        // Any bindService to SoundService connects to this binder, so the activity sees the
        // unsaved mix.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, SoundService.class), binder);
        // MainActivity's check ends the app in onCreate; the player bar is set up behind it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Idling delivers the service connection and the posted setup behind the check before the
        // close tap.
        idle();

        // Closing the bar while an unsaved mix plays opens a save dialog instead of stopping at
        // once.
        main.findViewById(R.id.player_close).performClick();
        assertTrue(main.isSaveDialogShowing());
        // Cancelling it must close the dialog and clear isSaveDialogShowing.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertFalse(main.isSaveDialogShowing());
    }

    @Test
    public void soundRemovedInTheEditorIsCountedOff() {
        Resource mix = customMix("Night");
        // MixCustomActivity's check ends the app in onCreate; the editor is set up behind it.
        Intent edit = new Intent(context, MixCustomActivity.class).putExtra(x_2.q("", ""), mix.order);
        MixCustomActivity editor = Robolectric.buildActivity(MixCustomActivity.class, edit).create().get();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        RecyclerView current = editor.getCurrentSoundsList();
        // The list is laid out by hand so position 0 has a view holder to tap.
        current.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        current.layout(0, 0, 1080, 1920);
        TextView count = editor.findViewById(R.id.tv_sound_count);
        // The count's closing text is hidden (""), so it reads "(2".
        assertEquals("(2", count.getText().toString());

        // Deleting the first sound must drop the count to 1 and remove the entry from the mix
        // itself.
        current.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_delete).performClick();

        assertEquals("(1", count.getText().toString());
        assertEquals(1, mix.entries.size());
    }

    @Test
    public void soundAddedInTheEditorIsInsertedOnce() {
        Resource mix = customMix("Night");
        Intent edit = new Intent(context, MixCustomActivity.class).putExtra(x_2.q("", ""), mix.order);
        MixCustomActivity editor = Robolectric.buildActivity(MixCustomActivity.class, edit).create().get();
        List<Integer> inserted = new ArrayList<>();
        // Records the start of each inserted range, so a duplicate add shows up as a second entry.
        editor.getCurrentSoundsAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });

        // The mix already has two sounds, so the new one lands at position 2; the repeat must
        // insert nothing, leaving the list as [2].
        editor.getCurrentSoundsAdapter().addSound(sound(5));
        editor.getCurrentSoundsAdapter().addSound(sound(5)); // already in the list

        assertEquals(List.of(2), inserted);
    }

    @Test
    public void editedSoundsAndVolumesAreKept() {
        Resource mix = customMix("Night");
        SoundService.SoundBinder binder = binder();
        binder.setPlaylist(mix); // MixCustomActivity.onServiceBound
        // The editor's lists: add a sound, remove one, change a volume; then saveAndFinish.
        Entry added = sound(5);
        // Binder and mix entries are changed in step, as the editor's lists do.
        assertEquals(1, binder.addSong(added, true));
        mix.entries.add(added);
        // Removes sound 0 from the mix and from playback together, so sound 1 becomes first.
        binder.removeSong(mix.entries.remove(0));
        // 80 sets the player to 0.8 and is kept as the entry's quantity.
        binder.setSongVolume(mix.entries.get(0), 80);
        mix.entries.get(0).quantity = 80;
        // updateMix stores the edited mix; reading it back by order must show sound 1 then the
        // added sound, with quantity 80.
        MixManager.INSTANCE.updateMix(context, mix);

        Resource kept = MixManager.INSTANCE.getMixAt(mix.order);
        assertEquals(List.of(sound(1).key, added.key), List.of(kept.entries.get(0).key, kept.entries.get(1).key));
        assertEquals(80, kept.entries.get(0).quantity);
        assertEquals(0.8f, playerVolume(sound(1).key), 0.001f);
    }

    @Test
    public void renameFromTheCustomMixMenu() {
        Resource mix = customMix("Night");
        menu(mix, R.id.ll_rename_container);
        RenameMixSoundDialog rename = (RenameMixSoundDialog) shownDialog(RenameMixSoundDialog.class);
        View view = rename.requireView();
        ((EditText) view.findViewById(R.id.et_name)).setText("Deep sleep");
        // The rename is done on the tap; closing the dialog afterwards (RenameMixSoundDialog.P) asks
        // for the keyboard service under a hidden name ("") and fails, so the looper is not run on.
        view.findViewById(R.id.tv_save).performClick();

        // Type 1 is the custom group, where the renamed mix is the only one.
        assertEquals("Deep sleep", MixManager.INSTANCE.getMixesByType(1).get(0).title);
        assertEquals(107, events.get(events.size() - 1).first);
    }

    @Test
    public void coverChangedFromTheCustomMixMenu() {
        Resource mix = customMix("Night");
        menu(mix, R.id.ll_change_cover_container);
        ChangeCoverDialogFragment cover = (ChangeCoverDialogFragment) shownDialog(ChangeCoverDialogFragment.class);
        // Laid out by hand so a holder exists at position 1, the second cover.
        RecyclerView covers = cover.coverList;
        covers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        covers.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder second = covers.findViewHolderForAdapterPosition(1);
        second.itemView.findViewById(R.id.mix_sound_cover_iv).performClick();
        // Read before Done, while the dialog still holds its adapter.
        int chosen = cover.adapter.selectedMixId;
        cover.requireView().findViewById(R.id.tv_done).performClick();

        // The chosen cover must differ from the first catalog cover customMix set, so the check
        // below sees a real change.
        assertTrue(chosen != ((Version) SoundCatalog.coverList.get(0)).major);
        assertEquals(chosen, MixManager.INSTANCE.getMixesByType(1).get(0).getVersion().major);
        assertEquals(108, events.get(events.size() - 1).first);
    }

    @Test
    public void coverDialogRestoredAfterRotationCloses() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> host =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        new ChangeCoverDialogFragment().showChangeCover(host.get().getSupportFragmentManager(),
                ChangeCoverDialogFragment.MODE_MIX, customMix("Night"));
        idle();
        // Recreating the activity restores the dialog through the fragment manager, without the
        // mix it was shown with.
        host.recreate(); // the restored dialog has no mix
        idle();
        // None of the host's fragments may be a cover dialog after the restore, so it must have
        // closed.
        for (Fragment f : host.get().getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof ChangeCoverDialogFragment);
        }
    }

    @Test
    public void deleteFromTheCustomMixMenu() {
        Resource mix = customMix("Night");
        menu(mix, R.id.ll_delete_container);
        // The menu's delete row opens a confirm dialog; its positive button does the delete.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // With its only custom mix gone, the group is empty and the custom flag is off.
        assertTrue(MixManager.INSTANCE.getMixesByType(1).isEmpty());
        assertFalse(MixManager.INSTANCE.getHasCustom());
        // The recent-mix row for the mix's typeId is kept with its delete column set to 1; the
        // name is quoted since DELETE is an SQL keyword.
        try (Cursor c = BaseApplication.repository.getDatabase().rawQuery(
                "SELECT \"delete\" FROM RECENT_MIX_DATA WHERE _id = ?", new String[]{String.valueOf(mix.typeId)})) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void deletingTheLastCustomMixOnTheSoundPickerDropsItsTab() {
        Resource mix = customMix("Night");
        // The picker binds SoundService, so the bind is pointed at a fresh binder.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, SoundService.class), binder());
        BriveLinActivity picker = Robolectric.buildActivity(BriveLinActivity.class).setup().get();
        BriveLinFragment sounds = (BriveLinFragment) picker.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        // Tab count before the delete, to check that exactly one tab goes.
        int tabs = sounds.getTypeAdapter().getItems().size();

        // The custom mix menu's delete, then the confirm dialog's yes.
        new SongActionListener(sounds).onDelete(mix);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Deleting the last custom mix removes its tab, and the pager's items must still match the
        // tabs one to one.
        assertEquals(tabs - 1, sounds.getTypeAdapter().getItems().size());
        assertEquals(sounds.getPagerAdapter().getItems(), sounds.getTypeAdapter().getItems());
    }
}
