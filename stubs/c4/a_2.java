// Stand-in for MultiDex (not served here): the VM has multidex support, so install is skipped.
package c4;

import android.content.Context;

import java.io.File;

public final class a_2 {

    /** IS_VM_MULTIDEX_CAPABLE. */
    public static final boolean b = true;

    private a_2() {
    }

    /** install(context, sourceApk, dataDir): nothing to patch on a multidex-capable VM. */
    public static void b(Context context, File sourceApk, File dataDir) {
    }
}
