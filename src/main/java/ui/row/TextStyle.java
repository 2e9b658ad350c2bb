/*
 * Default text appearance for a row: normal style, white title, subtitle and content text, no
 * custom typeface, size 16 and max width 64. The constructor replaces the -1 titleId with a fixed
 * view id.
 */
package ui.row;

import android.graphics.Color;
import android.graphics.Typeface;

import melvilor.sleeptracker.sleep.sleepmusic.R;

abstract public class TextStyle {
    public int titleId = -1;
    public int titleStyle = Typeface.NORMAL;
    public int titleColor = Color.WHITE;
    public Typeface titleTypeface = null;
    public int subtitleStyle = Typeface.NORMAL;
    public int subtitleColor = Color.WHITE;
    public Typeface subtitleTypeface = null;
    public int contentStyle = Typeface.NORMAL;
    public int contentColor = Color.WHITE;
    public Typeface contentTypeface = null;
    public int textSize = 16;
    public int maxWidth = 64;
    public TextStyle() {
        titleId = R.id.me_account;
    }
}
