// Stand-in for Google Mobile Ads' AdSize under its obfuscated name (not served here): a = width, b = height in dp.
package na;

import android.content.Context;

public final class g_2 {
    public final int a;
    public final int b;
    /** Whether the width is the full width. */
    public boolean d;

    public g_2(int width, int height) {
        this.a = width;
        this.b = height;
    }

    /** Height in pixels. */
    public int b(Context context) {
        return (int) (b * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Width in pixels. */
    public int a(Context context) {
        return (int) (a * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
