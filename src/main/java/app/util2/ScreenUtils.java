/*
 * Returns the full pixel width of the default display, counting areas under the system bars, or -1
 * when the window service is unavailable.
 */
package app.util2;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.compose.ui.platform.x_2;

public final class ScreenUtils {
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(x_2.q("", ""));
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }
}
