/*
 * Settings row with icon, title, subtitle and a switch. setupViews inflates the layout and finds
 * the views, and must run before bindDescriptor, which applies the item's height, padding and
 * title styling, hides the icon and subtitle, unchecks the switch and makes the row its own click
 * listener. A click reports onToggleChanged to the row listener rather than onItemClick.
 */
package app.ui.settings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.f1_2;

import utils.CommonUtils;

import melvilor.sleeptracker.sleep.sleepmusic.R;

import ui.row.BaseRowView;
import ui.row.TextStyle;

public final class ToggleRowView extends BaseRowView implements View.OnClickListener {
    @Override
    public final void setupViews() {
        // Same layout choice as the general row: the RTL variant is used only by apps without
        // declared RTL support running in an RTL locale.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL) {
            LayoutInflater.from(context).inflate(R.layout.widget_toggle_row, this);
        } else if (CommonUtils.isRtlLayout(context)) {
            LayoutInflater.from(context).inflate(R.layout.widget_toggle_row_rtl, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.widget_toggle_row, this);
        }
        setMinimumHeight(f1_2.dpToPx(getContext(), 64.0F));
        setPadding(
                f1_2.dpToPx(getContext(), 20.0F),
                0,
                f1_2.dpToPx(getContext(), 20.0F),
                0
        );
        setGravity(Gravity.CENTER_VERTICAL);
        icon = findViewById(R.id.icon);
        title = findViewById(R.id.title);
        subTitle = findViewById(R.id.sub_title);
        toggle = findViewById(R.id.switch_btn);
    }

    @Override
    public final void bindDescriptor(TextStyle descriptor) {
        ToggleRowItem item = (ToggleRowItem) descriptor;
        this.descriptor = item;

        applyRipple();

        // maxWidth and textSize act as minimum height and horizontal padding in dp, each applied
        // only when positive; maxWidth 72 gives a 72 dp minimum in place of 64.
        if (item.maxWidth > 0) {
            setMinimumHeight(f1_2.dpToPx(getContext(), 0 + 0 + item.maxWidth));
        }

        if (item.textSize > 0) {
            setPadding(f1_2.dpToPx(getContext(), item.textSize), f1_2.dpToPx(getContext(), 0), f1_2.dpToPx(getContext(), item.textSize), f1_2.dpToPx(getContext(), 0));
        }

        icon.setVisibility(View.GONE);

        title.setText(null);
        // A size of zero or less and a negative color leave the layout's own title styling.
        if (item.titleStyle > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleStyle);
        }

        if (item.titleColor >= 0) {
            title.setTextColor(getResources().getColor(item.titleColor));
        }

        if (item.titleTypeface != null) {
            title.setTypeface(item.titleTypeface);
        }

        subTitle.setVisibility(View.GONE);

        // The switch is unchecked on every bind, so a reused row does not keep the previous item's
        // state.
        toggle.setChecked(false);

        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Without a row listener a click has no effect.
        if (rowChangeListener != null) {
            ToggleRowItem item = (ToggleRowItem) this.descriptor;
            int id = item.titleId;
            rowChangeListener.onToggleChanged();
        }

        ToggleRowItem item = (ToggleRowItem) this.descriptor;
    }

    public ImageView icon;
    public TextView title;
    public TextView subTitle;
    public SwitchCompat toggle;

    public ToggleRowView(Context context) {
        super(context);
    }

    @Override
    public String getContent() {
        ToggleRowItem item = (ToggleRowItem) descriptor;
        return String.valueOf(false);
    }
}
