package app.lame;

/** Settings of the MP3 encoder: input and output sample rates, sample size and output bit rate. */
public final class LameConfig {
    public int inSampleRate = 44100;
    public int outSampleRate = 44100;
    public int bitsPerSample = 16;
    public int outBitrate = 128;

    public LameConfig() {
    }
}
