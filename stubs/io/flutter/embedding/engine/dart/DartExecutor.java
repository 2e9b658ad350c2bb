// Stand-in for the Flutter engine's DartExecutor (not served here): runs no Dart. It keeps the
// handlers registered per channel, so a test playing the Dart side can send to a channel name and
// get the handler's reply; a message no handler takes is answered with null, as from a Dart side
// that does not listen. Of the Dart module it plays one step: the splash, with the open-ad switch that
// the app passes off, asks the native side to go on to the next page once the host is resumed.
package io.flutter.embedding.engine.dart;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    /** The engine's JNI bridge. */
    public final FlutterJNI a;
    /** The assets the bundle is read from. */
    public final AssetManager b;
    /** Whether an entrypoint has been run. */
    public boolean e;

    private static final String SPLASH_RESUMED = "dev.flutter.pigeon.FlutterAppApi.splashResumeToNextPage";
    private static final String GO_TO_NEXT_PAGE = "dev.flutter.pigeon.NativeSplashApi.goToNextPage";

    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    public DartExecutor(FlutterJNI flutterJNI, AssetManager assetManager) {
        this.a = flutterJNI;
        this.b = assetManager;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler;
        synchronized (handlers) {
            handler = handlers.get(channel);
        }
        if (handler != null) {
            handler.onMessage(message, callback == null ? reply -> { } : callback);
        } else {
            if (callback != null) {
                callback.reply(null);
            }
            if (SPLASH_RESUMED.equals(channel)) {
                new Handler(Looper.getMainLooper()).post(() -> send(GO_TO_NEXT_PAGE, null, null));
            }
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        synchronized (handlers) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }
}
