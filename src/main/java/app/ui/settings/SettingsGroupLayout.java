/*
 * Vertical LinearLayout for a settings group declared in XML, with setters for the typefaces,
 * sizes and colors of headers, titles, subtitles and right-side text, and for item height, item
 * padding, divider color and divider margins. The two-argument constructor is the one the layout
 * inflater calls, and setting orientation after super makes the group vertical whatever the XML
 * attributes say.
 */
package app.ui.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SettingsGroupLayout extends LinearLayout {

    public SettingsGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRightTextStyle(Typeface typeface) {

    }

    public void setSubTitleStyle(Typeface typeface) {

    }

    public void setTitleStyle(Typeface typeface) {

    }

    public void setHeaderStyle(Typeface headerStyle) {

    }

    public void setRightTextSize(int rightTextSize) {

    }

    public void setSubTitleSize(int subTitleSize) {

    }

    public void setTitleSize(int titleSize) {

    }

    public void setHeaderSize(int headerSize) {

    }

    public void setRightTextColor(int rightTextColor) {

    }

    public void setSubTitleColor(int subTitleColor) {

    }

    public void setTitleColor(int titleColor) {

    }

    public void setHeaderColor(int headerColor) {

    }

    public void setDividerColor(int dividerColor) {

    }

    public void setItemHeight(int itemHeight) {

    }

    public void setItemPadding(int itemPadding) {

    }

    public void setDividerMarginLeft(int dividerMarginLeft) {

    }

    public void setDividerMarginRight(int dividerMarginRight) {

    }
}
