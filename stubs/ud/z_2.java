// Stand-in for Play Core's IAssetModuleService proxy under its obfuscated name (not served here).
package ud;

import android.os.IBinder;

public final class z_2 implements b0_2 {
    private final IBinder remote;

    public z_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
