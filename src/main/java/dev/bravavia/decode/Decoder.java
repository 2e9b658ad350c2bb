/*
 * Loads the rocore native library when the class is first initialized and records the result in
 * loaded; the three native methods are backed by that library.
 */
package dev.bravavia.decode;

import android.content.res.AssetManager;

public class Decoder {

    // Whether the native library could be loaded.
    public static boolean loaded = false;

    static {
        try {
            System.loadLibrary("rocore");
            loaded = true;
        } catch (Throwable err) {
            // Any Throwable is caught, so class initialization itself does not fail; a native
            // method called after a failed load throws UnsatisfiedLinkError.
            loaded = false;
            err.printStackTrace();
        }
    }

    public static native String getAllJsonNative(AssetManager assetManager, String fileName);
    public static native byte[] decodeBytesNative(String fileName, String encryptKey);
    public static native void decodeAudioNative(byte[] bytes,int offset,int length, long bufferId);

}
