/*
 * Settings row that shows one text view. setupViews inflates the layout and must run before
 * bindDescriptor, which clears the text, applies the item's title size, color and typeface when
 * set, and makes the row its own click listener. A click calls the row listener's onItemClick when
 * one is attached.
 */
package app.ui.settings;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import melvilor.sleeptracker.sleep.sleepmusic.R;

import ui.row.BaseRowView;
import ui.row.TextStyle;

public final class TextRowView extends BaseRowView implements View.OnClickListener {
    @Override
    public final void setupViews() {
        LayoutInflater.from(this.context).inflate(R.layout.widget_text_row, this);
        this.textView = this.findViewById(R.id.text);
    }

    @Override
    public final void bindDescriptor(TextStyle descriptor) {
        TextRowItem item = (TextRowItem) descriptor;
        this.descriptor = item;
        this.textView.setText(null);
        // A size of zero or less and a negative color leave the layout's own values in place.
        if (item.titleStyle > 0) {
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleStyle);
        }

        if (item.titleColor >= 0) {
            this.textView.setTextColor(this.getResources().getColor(item.titleColor));
        }

        if (item.titleTypeface != null) {
            this.textView.setTypeface(item.titleTypeface);
        }

        this.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (this.rowChangeListener != null) {
            TextRowItem item = (TextRowItem) this.descriptor;
            int id = item.titleId;
            this.rowChangeListener.onItemClick();
        }

        TextRowItem item = (TextRowItem) this.descriptor;
    }

    public TextView textView;

    public TextRowView(Context context) {
        super(context);
    }
}
