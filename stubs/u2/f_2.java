// Stand-in for androidx ResourcesCompat under its obfuscated name: delegates to the served class.
package u2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public final class f_2 {
    /** getFont */
    public static Typeface b(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }

    public static final class a_2 {
        /** getDrawable */
        public static Drawable a(Resources resources, int id, Resources.Theme theme) {
            return ResourcesCompat.getDrawable(resources, id, theme);
        }
    }
}
