/*
 * Shows a full-screen grid of preset covers for one mix and reports the choice through
 * ChangeCoverListener. showChangeCover must run first: it stores the mix and mode, and
 * onCreateView closes the dialog at once if the mix is missing. onCreateView builds a two-row grid
 * backed by MixCoverAdapter, which starts from the mix's current cover id. It wires the outside
 * area, the cancel and done buttons and the system cancel to small listener classes that read this
 * fragment's public fields. The mode only picks the background shape, and play mode also removes
 * the dim behind the window.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.x_2;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Resource;

import java.util.Objects;

import melvilor.sleeptracker.sleep.sleepmusic.R;

public class ChangeCoverDialogFragment extends DialogFragment {
    public static final String MODE_MIX = x_2.q("", "");
    public static final String MODE_PLAY = x_2.q("", "");

    public MixCoverAdapter adapter;
    /**
     * Receives every event from this dialog. Each caller checks it for null, so leaving it unset
     * only makes the dialog silent.
     */
    public ChangeCoverListener listener;
    public RecyclerView coverList;
    /**
     * The mix being edited. Its version's major number is the cover id the adapter starts with as
     * selected.
     */
    public Resource mix;
    /**
     * Set by showChangeCover. A value that matches neither mode leaves the layout's default
     * background and the default dim.
     */
    public String type;

    /**
     * onCoverSelected fires on each tap in the grid, and onDone delivers the final id. onCancel
     * and onDone are each followed by onDismiss, while a system cancel gives only onDismiss.
     */
    public interface ChangeCoverListener {
        void onCancel(Resource resource);

        void onCoverSelected(Resource resource, int mixId);

        void onDismiss();

        void onDone(Resource resource, int mixId);
    }

        @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        x_2.q("", "");
        if (mix == null) {
            // Restored after a restart without the mix it was shown for: close it
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_change_mix_cover, container);
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        // A transparent window background means only the layout's own shape drawable is visible.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LinearLayout llBg = (LinearLayout) view.findViewById(R.id.ll_bg);
        if (Objects.equals(type, MODE_MIX)) {
            llBg.setBackgroundResource(R.drawable.shape_dialog_change_cover_bg_mix);
        } else if (Objects.equals(type, MODE_PLAY)) {
            getDialog().getWindow().setDimAmount(0.0f);
            llBg.setBackgroundResource(R.drawable.shape_dialog_change_cover_bg_play);
        }
        coverList = (RecyclerView) view.findViewById(R.id.mix_sound_cover_rcv);
        getContext();
        // Span count 2 with orientation 0 (horizontal) lays the covers out in two rows that scroll
        // sideways.
        coverList.setLayoutManager(new GridLayoutManager(getContext(), 2, 0, false));
        Context context = getContext();
        // The mix's current cover id. For example, major 7 puts preset 7 first in the grid and
        // marks it selected.
        int version = mix.getVersion().major;
        DialogCoverCallback dialogCoverCallback = new DialogCoverCallback(this);
        MixCoverAdapter adapter = new MixCoverAdapter(context, version, dialogCoverCallback);
        this.adapter = adapter;
        coverList.setAdapter(adapter);
        view.findViewById(R.id.outside_view).setOnClickListener(new OutsideClickListener(this));
        // A back press or other system cancel goes through DialogCancelListener, which reports
        // only onDismiss.
        getDialog().setOnCancelListener(new DialogCancelListener(this));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new CancelButtonListener(this));
        view.findViewById(R.id.tv_done).setOnClickListener(new DoneButtonListener(this));
        return view;
    }

        @Override
    public final void onResume() {
        super.onResume();
        // Stretch the dialog window over the whole screen
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
            attributes.width = -1;
            attributes.height = -1;
            getDialog().getWindow().setAttributes(attributes);
        }
    }

    /**
     * Stores the mix and mode before showing, because onCreateView needs both. The isAdded check
     * keeps a second call from showing the same fragment twice. Any exception thrown by show is
     * printed and not rethrown.
     */
    public final void showChangeCover(FragmentManager fragmentManager, String type, Resource mix) {
        this.mix = mix;
        this.type = type;
        try {
            if (!isAdded()) {
                show(fragmentManager, x_2.q("", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
