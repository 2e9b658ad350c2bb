// Stand-in for Google Mobile Ads' internal AdSize helper (not served here): the anchored adaptive banner size.
package com.google.android.gms.internal.ads;

import android.content.Context;

import na.g_2;

public final class zzbyt {

    private zzbyt() {
    }

    /** An adaptive banner of the given width: at least minHeight dp, at most 15% of the screen height. */
    public static g_2 zzc(Context context, int width, int minHeight, int orientation) {
        float density = context.getResources().getDisplayMetrics().density;
        int screenHeight = (int) (context.getResources().getDisplayMetrics().heightPixels / density);
        int height = Math.max(minHeight, Math.min(90, Math.round(screenHeight * 0.15f)));
        return new g_2(width, height);
    }
}
