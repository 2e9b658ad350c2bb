// Stand-in for Play Core's IAssetModuleService AIDL interface under its obfuscated name (not served here).
package ud;

import android.os.IInterface;

public interface b0_2 extends IInterface {
}
