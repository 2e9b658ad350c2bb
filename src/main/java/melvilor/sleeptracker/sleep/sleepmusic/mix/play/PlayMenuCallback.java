/*
 * Wires the cover-change dialog's callbacks to the play screen, reaching PlayActivity through the
 * owning menu listener's parent. Picking a cover previews it on the placeholder image and stores
 * its resource id in lastTimer. Cancelling reloads the current mix's cover, and dismissing
 * animates the controls back and resets lastTimer to -1. Confirming writes the chosen cover into
 * the mix, persists it through MixManager, refreshes the activity and posts an EventBus event.
 */
package melvilor.sleeptracker.sleep.sleepmusic.mix.play;

import dialog.ChangeCoverDialogFragment;

import app.model.Resource;

import app.model.Version;

import melvilor.catalog.SoundCatalog;

import melvilor.sleeptracker.sleep.sleepmusic.R;

import notification.MixManager;

import app.model2.IntPair;

import org.greenrobot.eventbus.EventBus;

import util.CalendarUtil;

public final class PlayMenuCallback implements ChangeCoverDialogFragment.ChangeCoverListener {
    public final PlayActivity.MenuClickListener.MenuPopListener owner;

    public PlayMenuCallback(PlayActivity.MenuClickListener.MenuPopListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        PlayActivity.MenuClickListener.MenuPopListener listener = owner;
        PlayActivity.animateControls(listener.getParent().getActivity(), true);
        // -1 replaces the resource id that onCoverSelected stored.
        listener.getParent().getActivity().lastTimer = -1;
    }

    @Override
    public final void onCancel(Resource resource) {
        PlayActivity activity = owner.getParent().getActivity();
        String tag = PlayActivity.TAG;
        activity.loadCover(false, false, activity.currentMix.getVersion());
    }

    @Override
    public final void onCoverSelected(Resource resource, int coverIndex) {
        Version movie = SoundCatalog.getCover(coverIndex);
        // The catalog entry's patch value is used directly as a drawable resource id, both for the
        // placeholder and for lastTimer.
        int cover = movie.patch;
        PlayActivity activity = owner.getParent().getActivity();
        activity.placeholderImage.setImageResource(cover);
        PlayActivity activity1 = owner.getParent().getActivity();
        activity1.lastTimer = cover;
        activity1.loadCover(true, false, movie);
    }

    @Override
    public final void onDone(Resource mix, int coverIndex) {
        PlayActivity.MenuClickListener.MenuPopListener listener = owner;
        if (mix != null) {
            // The cover is looked up again from coverIndex, so the mix stores the catalog Version.
            // It is then persisted, the activity is refreshed, and an IntPair of 108 and the mix
            // order is posted.
            mix.version = SoundCatalog.getCover(coverIndex);
            PlayActivity activity = listener.getParent().getActivity();
            MixManager.getInstance(activity).updateMix(listener.getParent().getActivity(), mix);
            listener.getParent().getActivity().refreshMix(false, true);
            EventBus.getDefault().post(new IntPair(108, mix.order));
        }
        // The success toast also appears when mix is null and nothing was saved.
        CalendarUtil.showToast(listener.getParent().getActivity(), R.string.set_success);
    }
}
