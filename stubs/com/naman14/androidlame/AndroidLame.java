// Stand-in for TAndroidLame's AndroidLame MP3 encoder (not served here): it does not encode, it
// writes the 16-bit samples it is given as little-endian PCM bytes, so the recording file has content.
package com.naman14.androidlame;

import app.lame.LameConfig;

public class AndroidLame {
    public AndroidLame(LameConfig config) {
    }

    /** Writes the left channel's first samples into mp3buf; returns the number of bytes written. */
    public int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        int count = Math.min(samples, mp3buf.length / 2);
        for (int i = 0; i < count; i++) {
            mp3buf[2 * i] = (byte) bufferLeft[i];
            mp3buf[2 * i + 1] = (byte) (bufferLeft[i] >> 8);
        }
        return count * 2;
    }

    /** Nothing is buffered. */
    public int flush(byte[] mp3buf) {
        return 0;
    }
}
