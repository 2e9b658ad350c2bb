// Stand-in for a debug-message helper under an obfuscated name (not served here): logs the message.
package rd;

import android.content.Context;
import android.util.Log;

public final class a1_2 {

    private a1_2() {
    }

    public static void Z(Context context, String message) {
        Log.d("DebugMessage", String.valueOf(message));
    }
}
