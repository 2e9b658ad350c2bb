package melvilor.sleeptracker.sleep.sleepmusic.mix.play;

import dialog.ChangeCoverDialogFragment;

import app.model.Resource;

import app.model.Version;

import melvilor.catalog.SoundCatalog;

import melvilor.sleeptracker.sleep.sleepmusic.R;

import notification.MixManager;

import app.model2.IntPair;

import rl.b_2;

import util.CalendarUtil;

public final class PlayMenuCallback implements ChangeCoverDialogFragment.ChangeCoverListener {
    public final PlayActivity.MenuClickListener.MenuPopListener owner;

    public PlayMenuCallback(PlayActivity.MenuClickListener.MenuPopListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        PlayActivity.MenuClickListener.MenuPopListener listener = owner;
        PlayActivity.animateControls(listener.this$1.this$0, true);
        listener.this$1.this$0.lastTimer = -1;
    }

    @Override
    public final void onCancel(Resource resource) {
        PlayActivity activity = owner.this$1.this$0;
        String tag = PlayActivity.TAG;
        activity.loadCover(false, false, activity.currentMix.getVersion());
    }

    @Override
    public final void onCoverSelected(Resource resource, int coverIndex) {
        Version movie = SoundCatalog.getCover(coverIndex);
        int cover = movie.patch;
        PlayActivity activity = owner.this$1.this$0;
        activity.placeholderImage.setImageResource(cover);
        PlayActivity activity1 = owner.this$1.this$0;
        activity1.lastTimer = cover;
        activity1.loadCover(true, false, movie);
    }

    @Override
    public final void onDone(Resource mix, int coverIndex) {
        PlayActivity.MenuClickListener.MenuPopListener listener = owner;
        if (mix != null) {
            mix.version = SoundCatalog.getCover(coverIndex);
            PlayActivity activity = listener.this$1.this$0;
            MixManager.getInstance(activity).saveMix(listener.this$1.this$0, mix);
            listener.this$1.this$0.refreshMix(false, true);
        }
        CalendarUtil.showToast(listener.this$1.this$0, R.string.set_success);
        b_2.b().e(new IntPair(108, mix.order));
    }
}
