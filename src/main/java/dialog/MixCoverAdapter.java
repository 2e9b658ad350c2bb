/*
 * Feeds the change-cover grid with the preset list from MixManager. Each item is a Version whose
 * major is the cover id and whose minor is the image resource. The constructor reorders the
 * presets so the selected id comes first and logs the new order. onBindViewHolder loads each image
 * through Glide with center crop and 12dp rounded corners, shows the tick and outline only on the
 * selected id, and records that item's position. A tap changes selectedMixId, reports it through
 * DialogCoverCallback to the fragment's listener, and redraws the item that was highlighted
 * before.
 */
package dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.x_2;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import target.ImageTarget;
import logging.Logger;
import app.model.Version;
import notification.MixManager;
import util.SleepTimeUtils;

import java.util.ArrayList;
import java.util.Iterator;

import melvilor.sleeptracker.sleep.sleepmusic.R;

public final class MixCoverAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final CoverSelectCallback listener;
    /**
     * The cover id currently chosen. It starts as the mix's own id and is the value the done
     * button reports.
     */
    public int selectedMixId;
    /**
     * The shared preset list from MixManager when the starting id is 0, otherwise a reordered
     * copy. Its items are Version objects.
     */
    public ArrayList mixes;
    /**
     * The position last bound or tapped with the highlight; it is -1 until the selected item has
     * been bound.
     */
    public int selectedPosition = -1;

    /**
     * A marker type only; the adapter casts it to DialogCoverCallback to reach the fragment.
     */
    public interface CoverSelectCallback {}

    public MixCoverAdapter(Context context, int mixId, DialogCoverCallback callback) {
        this.context = context;
        this.selectedMixId = mixId;
        this.mixes = MixManager.getInstance(context).presets;
        this.listener = callback;
        // With id 0 the presets keep their order and no copy is made.
        if (mixId != 0) {
            // Move the currently selected mix to the front of the list
            ArrayList reordered = new ArrayList();
            int i = 0;
            // For presets with majors 1, 2, 3 and id 2: 1 is appended, 2 is inserted at index 0,
            // and 3 is appended, giving 2, 1, 3. Each match goes to index 0, so if ids repeat, the
            // last match ends up first.
            while (i < mixes.size()) {
                Version v = (Version) mixes.get(i);
                if (selectedMixId == v.major) {
                    reordered.add(0, v);
                } else {
                    reordered.add(v);
                }
                i++;
            }
            // Builds the id order for the log message only.
            StringBuilder sb = new StringBuilder();
            Iterator it = reordered.iterator();
            while (it.hasNext()) {
                sb.append(((Version) it.next()).major + x_2.q("", ""));
            }
            Logger.instance.log(x_2.q("", "") + selectedMixId + x_2.q("", "") + sb, new Object[0]);
            mixes = reordered;
        }
    }

    @Override
    public final int getItemCount() {
        return mixes.size();
    }

        @Override
    @SuppressLint("ResourceAsColor")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CoverViewHolder holder = (CoverViewHolder) viewHolder;
                Version version = (Version) mixes.get(i);
                int coverRes = version.minor;
        // Converts 12dp to pixels at this screen's density for the corner radius.
        int radius = SleepTimeUtils.dpToPx(context, 12.0f);
        RequestBuilder<Drawable> transition = Glide.with(context).load(coverRes);
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        Transformation[] transformations = {new CenterCrop(), new RoundedCorners(radius)};
        // Center crop runs before rounding, so the corners are cut on the image after it has been
        // cropped.
        RequestBuilder<Drawable> request = transition.apply(options.transform(new MultiTransformation<>(transformations)));
                request.into(new ImageTarget(holder.cover));
                int mixId = version.major;
        // Both branches set visibility, because a recycled holder may still show the highlight
        // left over from an earlier item.
        if (selectedMixId == mixId) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.strokeFrame.setVisibility(View.VISIBLE);
            selectedPosition = i;
        } else {
            holder.selectIcon.setVisibility(View.INVISIBLE);
            holder.strokeFrame.setVisibility(View.INVISIBLE);
        }
                holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                                // The position is read at tap time because the bound index i can
                                // be stale after the list changes. A negative value means the
                                // holder is no longer in the adapter.
                                int newPosition = holder.getAdapterPosition();
                                if (holder.getAdapterPosition() >= 0) {
                    // The tapped cell is highlighted directly, without waiting for a rebind.
                    holder.selectIcon.setVisibility(View.VISIBLE);
                    holder.strokeFrame.setVisibility(View.VISIBLE);
                    MixCoverAdapter.this.selectedMixId = ((Version) mixes.get(newPosition)).major;
                    CoverSelectCallback cb = MixCoverAdapter.this.listener;
                    if (cb != null) {
                        ChangeCoverDialogFragment dialogFragment = ((DialogCoverCallback) cb).fragment;
                        ChangeCoverDialogFragment.ChangeCoverListener changeCoverListener = dialogFragment.listener;
                        if (changeCoverListener != null) {
                            // The fragment's listener is told about every tap, before done is
                            // pressed.
                            changeCoverListener.onCoverSelected(dialogFragment.mix, MixCoverAdapter.this.selectedMixId);
                        }
                    }
                }
                // Redraw the previously selected item so it loses its highlight
                int position = MixCoverAdapter.this.selectedPosition;
                MixCoverAdapter.this.notifyItemChanged(position);
                // The tapped position becomes the one cleared on the next tap.
                MixCoverAdapter.this.selectedPosition = newPosition;
            }
        });
    }

        @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        // attachToRoot is false so that RecyclerView itself adds the item view.
        return new CoverViewHolder(LayoutInflater.from(context).inflate(R.layout.item_change_mix_cover, recyclerView, false));
    }

    /**
     * Holds the cover image, the outline frame and the tick icon of one grid cell.
     */
    public static final class CoverViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final FrameLayout strokeFrame;
        public final AppCompatImageView selectIcon;

        public CoverViewHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.mix_sound_cover_iv);
            selectIcon = (AppCompatImageView) view.findViewById(R.id.mix_sound_cover_select_iv);
            strokeFrame = (FrameLayout) view.findViewById(R.id.mix_sound_cover_stroke);
        }
    }
}
