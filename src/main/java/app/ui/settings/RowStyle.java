/*
 * Holder of styling options for a group of settings rows: colors, text sizes and typefaces for
 * headers, titles, subtitles and right-side text, plus divider and item sizing. The constructor
 * marks most colors and sizes as unset with -1 or 0, starts the background at the settings
 * background color resource, enables dividers but keeps them hidden, and fixes padding at 16.
 */
package app.ui.settings;

import android.graphics.Typeface;

import java.util.ArrayList;

import melvilor.sleeptracker.sleep.sleepmusic.R;

import ui.row.TextStyle;

public final class RowStyle {
    public RowStyle.Listener listener;
    public int backgroundColor;
    public int dividerColor;
    public boolean dividerEnabled;
    public int dividerMarginLeft;
    public int dividerMarginRight;
    public boolean dividerVisible;
    public Typeface headerStyle;
    public ArrayList<TextStyle> items;
    public int itemCount;
    public int itemHeight;
    public int itemPadding;
    public Typeface rightTextStyle;
    public int subTitleColor;
    public Typeface subTitleStyle;
    public final int padding;
    public int titleSize;
    public Typeface titleStyle;
    public int headerColor;
    public int headerSize;
    public int rightTextColor;
    public int rightTextSize;
    public int subTitleSize;
    public int titleColor;

    public RowStyle() {
        this.titleColor = -1;
        this.titleStyle = null;
        this.titleSize = 0;
        this.subTitleColor = -1;
        this.subTitleStyle = null;
        this.subTitleSize = 0;
        this.rightTextColor = -1;
        this.rightTextStyle = null;
        this.rightTextSize = 0;
        this.headerColor = -1;
        this.headerStyle = null;
        this.backgroundColor = R.color.setting_background_color;
        this.dividerVisible = false;
        this.dividerColor = -1;
        this.dividerEnabled = true;
        this.itemHeight = -1;
        this.itemPadding = -1;
        this.padding = 16;
        this.dividerMarginLeft = -1;
        this.dividerMarginRight = -1;
    }

    public interface Listener {
    }
}
