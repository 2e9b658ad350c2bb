/*
 * Keeps the views of one dialog layout as final fields for direct access; the constructor stores
 * the given references unchecked, and getRoot returns the top-level container.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cytevex.widget.CircleImageView;

import melvilor.sleeptracker.sleep.sleepmusic.view.RoundCornerImageView;
import melvilor.sleeptracker.sleep.sleepmusic.view.roundview.DJRoundConstraintLayout;
import melvilor.sleeptracker.sleep.sleepmusic.view.roundview.DJRoundTextView;

/** Views of layout_logout_dialog. */
public final class LogoutDialogBinding implements ViewBinding {
    /**
     * Same view class as container, but a separate field; getRoot returns this one.
     */
    private final DJRoundConstraintLayout rootView;
    public final CircleImageView ivAccount;
    public final RoundCornerImageView ivClose;
    public final DJRoundConstraintLayout container;
    public final TextView tvAccount;
    public final DJRoundTextView tvCancel;
    public final DJRoundTextView tvLogout;
    public final AppCompatTextView tvSubTitle;

    /**
     * Arguments are stored one to one into the fields of the same name; nulls are kept as given.
     */
    public LogoutDialogBinding(DJRoundConstraintLayout rootView, CircleImageView ivAccount,
                               RoundCornerImageView ivClose, DJRoundConstraintLayout container,
                               TextView tvAccount, DJRoundTextView tvCancel, DJRoundTextView tvLogout,
                               AppCompatTextView tvSubTitle) {
        this.rootView = rootView;
        this.ivAccount = ivAccount;
        this.ivClose = ivClose;
        this.container = container;
        this.tvAccount = tvAccount;
        this.tvCancel = tvCancel;
        this.tvLogout = tvLogout;
        this.tvSubTitle = tvSubTitle;
    }

    /**
     * Narrows ViewBinding's View return to DJRoundConstraintLayout, so callers need no cast.
     */
    @Override
    public DJRoundConstraintLayout getRoot() {
        return rootView;
    }
}
