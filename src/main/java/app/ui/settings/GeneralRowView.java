/*
 * Settings row with icon, title, subtitle and right-side text views. setupViews inflates the
 * layout and finds the child views, and must run before bindDescriptor, which reads those fields.
 * bindDescriptor applies the item's height, padding, text size, color and typeface overrides and
 * makes the row its own click listener; a click is forwarded to the row listener's onItemClick.
 */
package app.ui.settings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.f1_2;

import utils.CommonUtils;

import melvilor.sleeptracker.sleep.sleepmusic.R;

import ui.row.BaseRowView;
import ui.row.TextStyle;

public final class GeneralRowView extends BaseRowView implements View.OnClickListener {
    @Override
    public final void setupViews() {
        // When the app declares RTL support the platform mirrors the standard layout itself, so
        // the separate RTL layout is inflated only for apps without that flag running in an RTL
        // locale.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL) {
            LayoutInflater.from(context).inflate(R.layout.widget_general_row, this);
        } else if (CommonUtils.isRtlLayout(context)) {
            LayoutInflater.from(context).inflate(R.layout.widget_general_row_rtl, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.widget_general_row, this);
        }
        // Defaults of 64 dp minimum height and 20 dp horizontal padding, which bindDescriptor may
        // override per item.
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
        rightText = findViewById(R.id.tv_right);
    }

    @Override
    public final void bindDescriptor(TextStyle descriptor) {
        // The cast throws ClassCastException for any other TextStyle subtype.
        GeneralRowItem item = (GeneralRowItem) descriptor;
        this.descriptor = item;

        applyRipple();

        // maxWidth serves as the row's minimum height in dp; zero or less keeps the 64 dp default,
        // and 72 gives a 72 dp minimum.
        if (item.maxWidth > 0) {
            int height = 0 + 0 + item.maxWidth;
            setMinimumHeight(f1_2.dpToPx(getContext(), height));
        }

        // textSize serves as the left and right padding in dp; zero or less keeps the 20 dp
        // default.
        if (item.textSize > 0) {
            setPadding(
                    f1_2.dpToPx(getContext(), item.textSize),
                    f1_2.dpToPx(getContext(), 0),
                    f1_2.dpToPx(getContext(), item.textSize),
                    f1_2.dpToPx(getContext(), 0)
            );
        }

        icon.setVisibility(GONE);

        title.setText(null);
        // A size of zero or less keeps the inflated text size, and a negative color, as in
        // RowStyle's -1 defaults, keeps the inflated color.
        if (item.titleStyle > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleStyle);
        }

        // titleColor is a color resource id resolved through getResources().getColor.
        if (item.titleColor >= 0) {
            title.setTextColor(getResources().getColor(item.titleColor));
        }

        if (item.titleTypeface != null) {
            title.setTypeface(item.titleTypeface);
        }

        subTitle.setVisibility(GONE);

        if (TextUtils.isEmpty(null)) {
            rightText.setVisibility(GONE);
        } else {
            rightText.setVisibility(VISIBLE);
            rightText.setText(null);

            if (item.contentStyle > 0) {
                rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.contentStyle);
            }

            if (item.contentColor >= 0) {
                rightText.setTextColor(getResources().getColor(item.contentColor));
            }

            if (item.contentTypeface != null) {
                rightText.setTypeface(item.contentTypeface);
            }
        }

        // Set on every bind so a click reaches onClick with the descriptor bound most recently.
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Without a row listener a click has no effect.
        if (rowChangeListener != null) {
            GeneralRowItem item = (GeneralRowItem) descriptor;
            int id = item.titleId;
            rowChangeListener.onItemClick();
        }
        GeneralRowItem item = (GeneralRowItem) descriptor;
    }

    public ImageView icon;
    public TextView title;
    public TextView subTitle;
    public TextView rightText;

    public GeneralRowView(Context context) {
        super(context);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
