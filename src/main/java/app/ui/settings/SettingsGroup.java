/*
 * Vertical rounded-corner container for a group of settings rows, holding the group's styling,
 * item list and listener. The constructor stacks children vertically, applies the settings
 * background color and sets the corner radius.
 */
package app.ui.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import java.util.ArrayList;

import melvilor.sleeptracker.sleep.sleepmusic.R;

import ui.row.TextStyle;

public final class SettingsGroup extends RoundCornerLayout {
    public Context context;
    public int dividerColor;
    public int dividerMarginLeft;
    public int dividerMarginRight;
    public boolean dividerVisible;
    public RowStyle style;
    public ArrayList<TextStyle> items;
    public RowListener listener;
    public int radius;
    public int titleColor;
    public int headerColor;
    public int headerSize;
    public int titleSize;
    public int itemHeight;
    public int itemPadding;

    public Typeface headerStyle;

    public SettingsGroup(Context context) {
        super(context);
        this.itemHeight = -1;
        this.itemPadding = 16;
        this.dividerMarginLeft = -1;
        this.dividerMarginRight = -1;
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.color.setting_background_color);
        // radius holds 20 dp in pixels by screen density, for example 40 at density 2.0, while
        // setRadius receives the fixed value 15.
        this.radius = (int)(context.getResources().getDisplayMetrics().density * 20.0F);
        this.setRadius(15);
    }
}
