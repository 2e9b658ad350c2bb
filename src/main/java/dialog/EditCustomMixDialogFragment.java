/*
 * Shows a full-screen menu of actions for one mix: rename, change cover, delete and cancel, plus a
 * tap area outside the menu. The caller sets mix and listener on the public fields, and each row's
 * listener class reads them when tapped. Rename and change cover dismiss first and then call the
 * listener. Delete calls the listener and then dismisses. Cancel and an outside tap only dismiss.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.model.Resource;

import melvilor.sleeptracker.sleep.sleepmusic.R;

public class EditCustomMixDialogFragment extends DialogFragment {
    /**
     * May stay null; each row then only dismisses without reporting anything.
     */
    public EditMixListener listener;
    /**
     * Passed unchanged to whichever listener method the tapped row calls; nothing in this class
     * reads it otherwise.
     */
    public Resource mix;

        @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

        @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This debug line is written only when FragmentManager logging is enabled at level 2
        // (verbose).
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2131951865");
        }
        // Style 0 is STYLE_NORMAL. This theme, together with the MATCH_PARENT size set in
        // onResume, makes the menu cover the screen.
        setStyle(0, R.style.FullScreenDialogTheme);
    }

        @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_custom_mix_sound, container);
        // Cancelable is set on both the fragment and its dialog, so a back press closes the menu.
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        View outsideView = view.findViewById(R.id.outside_view);
        View renameContainer = view.findViewById(R.id.ll_rename_container);
        View changeCoverContainer = view.findViewById(R.id.ll_change_cover_container);
        View deleteContainer = view.findViewById(R.id.ll_delete_container);
        View cancelContainer = view.findViewById(R.id.ll_cancel_container);
        outsideView.setOnClickListener(new OutsideDismissListener(this));
        renameContainer.setOnClickListener(new RenameClickListener(this));
        changeCoverContainer.setOnClickListener(new ChangeCoverClickListener(this));
        deleteContainer.setOnClickListener(new DeleteClickListener(this));
        cancelContainer.setOnClickListener(new CancelContainerListener(this));
        return view;
    }

        @Override
    public final void onResume() {
        super.onResume();
        // Stretch the dialog window over the whole screen
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
            // -1 is MATCH_PARENT for both width and height.
            attributes.width = -1;
            attributes.height = -1;
            getDialog().getWindow().setAttributes(attributes);
        }
    }

        public interface EditMixListener {
        void onChangeCover(Resource resource);

        void onDelete(Resource resource);

        void onRename(Resource resource);
    }
}
