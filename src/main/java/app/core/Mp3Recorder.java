/*
 * Abstract Runnable base that holds the state for capturing microphone PCM and encoding it to MP3
 * with AndroidLame. getLame and getAudioRecord build their objects on first call, cache them in
 * fields, and catch failures, so callers can get null back. readPcm reads through getAudioRecord,
 * using getMinBufferSize as the sample count. The fields this class itself reads are sampleRate,
 * lame, audioRecord and minBufferSize; the rest are only declared here.
 */
package app.core;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.ads.AdRevenueTracker;
import app.lame.LameConfig;
import app.monitor.ProgressStallDetector;
import app.util2.PrefKeys;

import com.naman14.androidlame.AndroidLame;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Objects;

public abstract class Mp3Recorder implements Runnable {

    //声音存储文件
    public File outputFile;
    //录音对象
    public AudioRecord audioRecord;
    //录音状态
    public boolean recording;
    //暂停
    public boolean paused;
    public float volume;
    public float amplitude;

    public float maxLevel;

    public float minLevel;

    public ArrayList<Float> levels = new ArrayList<>();
    /**
     * Static, so it is shared by every instance and sized by whichever instance asks first.
     */
    public static Integer minBufferSize;
    //缓存
    public short[] pcmBuffer;
    public FileOutputStream outputStream;
    //Mp3 编码工具
    public AndroidLame lame;
    public ProgressStallDetector stallDetector;
    public byte[] mp3Buffer;
    //采样率
    public int sampleRate = 8000;
    public int frameCount;
    public float noiseFloor = -3.00f;
    public final ArrayList samples = new ArrayList<>();
    public final ArrayList frames = new ArrayList<>();
    public final ArrayList history = new ArrayList<>();
    public long lastTime = -1;
    public float gain = 0.0f;
    public int sampleCount;
    public float rmsLevel;
    public float peak;
    public float avgLevel;
    public float currentLevel;

    public final Context context;

    public long startTimeMs;
    public long stopTimeMs;
    public long durationMs;
    public long pauseTimeMs;
    public long lastCheckTimeMs;


    public AdRevenueTracker listener;
    public boolean isPause;


    public Mp3Recorder(Context context) {
        this.context = context;
    }

    /**
     * Builds the encoder only while lame is null, so after a caught error the next call tries
     * again.
     */
    public final AndroidLame getLame() {
        try {
            if (lame == null) {
                LameConfig lameConfig = new LameConfig();
                lameConfig.outSampleRate = sampleRate;
                lameConfig.inSampleRate = sampleRate;
                // 16 bits per sample matches the ENCODING_PCM_16BIT capture and the short[]
                // buffers.
                lameConfig.bitsPerSample = 16;
                lameConfig.outBitrate = 32;
                lame = new AndroidLame(lameConfig);
            }
        } catch (NoClassDefFoundError e) {
            // encoder library missing: lame stays null
        } catch (UnsatisfiedLinkError error) {
            error.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return lame;
    }

    public final AudioRecord getAudioRecord() {
        try {
            if (audioRecord == null) {
                String str = PrefKeys.primaryKey;
                // Uses a fixed 2048-byte internal buffer, separate from the count readPcm passes
                // to read. If the constructor throws, for example a SecurityException without
                // record permission, audioRecord stays null and null is returned.
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 2048);
                audioRecord.toString();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return audioRecord;
    }

    public final int readPcm(short[] bArr) {
        // Stays -1 when the first read throws, including the NullPointerException raised when
        // getAudioRecord returns null.
        int read = -1;
        try {
            // The caller's array should hold at least getMinBufferSize() shorts.
            read = getAudioRecord().read(bArr, 0, getMinBufferSize());
        } catch (Exception e) {
            String str = PrefKeys.primaryKey;
            Objects.toString(e.getCause());
            e.getMessage();
        }
        // A read of 0 gets one retry after 100 ms, whose result is returned as is and may again be
        // 0 or negative. If the retry throws, the first result, 0, is returned.
        if (read == 0) {
            try {
                Thread.sleep(100L, 0);
                return getAudioRecord().read(bArr, 0, getMinBufferSize());
            } catch (Exception e2) {
                String str2 = PrefKeys.primaryKey;
                e2.getMessage();
                return read;
            }
        }
        return read;
    }

    public final int getMinBufferSize() {
        if (minBufferSize == null) {
            // Computed once per process; a negative error code from AudioRecord would be cached
            // the same way.
            minBufferSize = AudioRecord.getMinBufferSize(sampleRate, 16, 2);
        }
        return minBufferSize;
    }
}
