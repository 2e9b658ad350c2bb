// Stand-in for the Flutter engine's FlutterEngine (not served here): a plain engine that runs no Dart; its executor
// is the messenger the app's channels use.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public final class a_2 {

    /** The Dart executor (also the binary messenger). */
    public final DartExecutor a;

    public a_2(Context context) {
        a = new DartExecutor(new FlutterJNI(), context.getApplicationContext().getAssets());
    }
}
