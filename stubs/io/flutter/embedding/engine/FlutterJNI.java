// Stand-in for the Flutter engine's FlutterJNI (not served here): there is no Dart VM, so running a
// bundle only logs.
package io.flutter.embedding.engine;

import android.content.res.AssetManager;
import android.util.Log;

import java.util.List;

public class FlutterJNI {
    public void runBundleAndSnapshotFromLibrary(String bundlePath, String entrypointFunctionName,
                                                String pathToEntrypointFunction, AssetManager assetManager,
                                                List<String> entrypointArgs) {
        Log.i("FlutterJNI", "no Dart here: not running " + entrypointFunctionName + " of " + bundlePath
                + " with " + entrypointArgs);
    }
}
