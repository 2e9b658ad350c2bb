/*
 * Builds custom icon toasts from a shared layout using process-wide static settings. makeToast
 * inflates the layout, styles the icon and text from those statics, optionally cancels the
 * previous toast, and returns the new toast unshown. ToastConfig snapshots the statics when it is
 * constructed and writes them all back with apply.
 */
package toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import compat.ColorCompat;
import drawables.DrawableLoader;
import melvilor.sleeptracker.sleep.sleepmusic.R;

@SuppressLint({"InflateParams"})
public final class ToastMaker {
    public static Typeface typeface = Typeface.create("sans-serif-condensed", 0);
    public static int textSize = 16;
    public static boolean tintIcon = true;
    public static boolean stackToasts = true;
    // A value of -1 in gravity, xOffset or yOffset keeps whatever value the platform toast already
    // has.
    public static int gravity = -1;
    public static int xOffset = -1;
    public static int yOffset = -1;
    public static boolean rtlLayout = false;
    // Tracked only when stackToasts is false, so that the next makeToast can cancel it.
    public static Toast lastToast = null;

    public static Toast makeToast(
        Context context,
        CharSequence charSequence,
        Drawable drawable,
        int duration) {
        int iResolveColor = ColorCompat.getColor(context, R.color.defaultTextColor);
        Toast toast = Toast.makeText(context, "", duration);
        View view_LayoutInflater_inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.toast_layout, null);
        LinearLayout linearLayout = (LinearLayout) view_LayoutInflater_inflate.findViewById(R.id.toast_root);
        ImageView imageView = (ImageView) view_LayoutInflater_inflate.findViewById(R.id.toast_icon);
        TextView textView = (TextView) view_LayoutInflater_inflate.findViewById(R.id.toast_text);
        view_LayoutInflater_inflate.setBackground(DrawableLoader.getDrawable(context, R.drawable.toast_frame));
        // Checked after inflation, so a null icon still costs a layout inflate before the
        // exception.
        if (drawable == null) {
            throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
        }
        if (rtlLayout) {
            linearLayout.setLayoutDirection(1);
        }
        if (tintIcon) {
            // The color filter is set on the drawable object passed in, so that object stays
            // tinted after this call.
            drawable.setColorFilter(iResolveColor, PorterDuff.Mode.SRC_IN);
        }
        imageView.setBackground(drawable);
        textView.setText(charSequence);
        textView.setTextColor(iResolveColor);
        textView.setTypeface(typeface);
        textView.setTextSize(2, textSize);
        toast.setView(view_LayoutInflater_inflate);
        // With stacking off, the previous toast is cancelled and this one becomes the new
        // lastToast; with stacking on, lastToast is left untouched.
        if (!stackToasts && lastToast != null) {
            lastToast.cancel();
        }
        if (!stackToasts) {
            lastToast = toast;
        }
        int i = gravity;
        if (i == -1) {
            i = toast.getGravity();
        }
        int i2 = xOffset;
        if (i2 == -1) {
            i2 = toast.getXOffset();
        }
        int i3 = yOffset;
        if (i3 == -1) {
            i3 = toast.getYOffset();
        }
        toast.setGravity(i, i2, i3);
        return toast;
    }

    public static final class ToastConfig {
        public Typeface typeface = ToastMaker.typeface;
        /**
         * textSize and stackToasts are final, so apply always writes back the captured text size
         * and true for stacking; rtlLayout starts false rather than copying the static.
         */
        public final int textSize = ToastMaker.textSize;
        public boolean tintIcon = ToastMaker.tintIcon;
        public final boolean stackToasts = true;
        public int gravity = ToastMaker.gravity;
        public int xOffset = ToastMaker.xOffset;
        public int yOffset = ToastMaker.yOffset;
        public boolean rtlLayout = false;

        /**
         * Overwrites all eight statics at once, which affects only toasts made afterwards.
         */
        public final void apply() {
            ToastMaker.typeface = this.typeface;
            ToastMaker.textSize = this.textSize;
            ToastMaker.tintIcon = this.tintIcon;
            ToastMaker.stackToasts = this.stackToasts;
            ToastMaker.gravity = this.gravity;
            ToastMaker.xOffset = this.xOffset;
            ToastMaker.yOffset = this.yOffset;
            ToastMaker.rtlLayout = this.rtlLayout;
        }
    }
}
