/*
 * Links MixCoverAdapter to the change-cover fragment. The adapter's click handler reads fragment
 * to reach its listener and mix.
 */
package dialog;

public final class DialogCoverCallback implements MixCoverAdapter.CoverSelectCallback {
    public final ChangeCoverDialogFragment fragment;

    public DialogCoverCallback(ChangeCoverDialogFragment changeCoverDialogFragment) {
        this.fragment = changeCoverDialogFragment;
    }
}
