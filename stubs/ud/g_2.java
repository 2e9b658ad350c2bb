// Stand-in for a Play Core binder-to-interface function under its obfuscated name (not served here).
package ud;

import android.os.IBinder;

public interface g_2 {
    Object b(IBinder binder);
}
