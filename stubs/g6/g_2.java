// Stand-in for utilcode's Utils.getApp() under an obfuscated name: hands on to the served utilcode.
package g6;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public final class g_2 {

    private g_2() {
    }

    public static Application a() {
        return Utils.getApp();
    }
}
