package app.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import melvilor.sleeptracker.sleep.sleepmusic.tracker.view.MusicSpectrumBar;

/**
 * Plays one audio file at a time (a night recording, or an alarm ringtone preview) through a
 * MediaPlayer and reports preparation, progress and completion to {@link #callback}.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private MediaPlayer player;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PlaybackController.Listener callback;
    public MusicSpectrumBar spectrumBar;
    public String currentSource;
    private String currentRingtone;
    public int startPosition;
    public int seekPosition;
    public boolean isCompleted;

    public AudioPlayer() {
        PlaybackController.register(this);
    }

    public MediaPlayer getMediaPlayer() {
        return player;
    }

    public MediaPlayer mediaPlayer() {
        return player;
    }

    public MediaPlayer getOrCreatePlayer() {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
        }
        return player;
    }

    /** Makes sure the MediaPlayer exists; when a source is set, prepares it. */
    public void prepare() {
        MediaPlayer mp = getOrCreatePlayer();
        if (currentSource != null && currentSource.length() > 0) {
            try {
                mp.prepareAsync();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void setSource(String path) {
        MediaPlayer mp = getOrCreatePlayer();
        mp.reset();
        currentSource = path;
        try {
            mp.setDataSource(path);
        } catch (Exception e) {
            currentSource = null;
            e.printStackTrace();
        }
    }

    /**
     * Plays the ringtone bundled with the app: like the alarm service, it copies the asset (the
     * name without its extension) into the cache directory once and plays that copy.
     */
    public void setSource(Context context, String name) {
        MediaPlayer mp = getOrCreatePlayer();
        mp.reset();
        currentSource = name;
        try {
            File file = new File(context.getCacheDir(), name);
            if (file.length() <= 0) {
                int dot = name.indexOf('.');
                try (InputStream in = context.getAssets().open(dot > 0 ? name.substring(0, dot) : name);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            mp.setDataSource(file.getAbsolutePath());
            setCurrentRingtone(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play(Context context, String name) {
        setSource(context, name);
    }

    /** Prepares the current source and starts it from {@link #startPosition}. */
    public void play() {
        seekPosition = startPosition;
        isCompleted = false;
        prepare();
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null && !player.isPlaying() && !isCompleted && currentRingtone != null) {
            try {
                player.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.reset();
        }
    }

    public void reset() {
        getOrCreatePlayer().reset();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public int getCurrentPosition() {
        try {
            return player == null ? 0 : player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public Integer currentPosition() {
        return player == null ? null : getCurrentPosition();
    }

    public void setVolume(float volume) {
        getOrCreatePlayer().setVolume(volume, volume);
    }

    /** The loaded file's path ({@link #currentSource}); cleared when the list it came from changes. */
    public String getCurrentPath() {
        return currentSource;
    }

    public void setCurrentPath(String path) {
        currentSource = path;
    }

    /** The position the next prepare resumes from ({@link #seekPosition}). */
    public int getProgress() {
        return seekPosition;
    }

    public void setProgress(int position) {
        seekPosition = position;
    }

    /** True when the file must be loaded afresh before playing ({@link #isCompleted}). */
    public boolean getNeedsReload() {
        return isCompleted;
    }

    public void setNeedsReload(boolean reload) {
        isCompleted = reload;
    }

    public String getCurrentRingtone() {
        return currentRingtone;
    }

    /** Stages a ringtone whose data source was just set, and plays it once prepared. */
    public void setCurrentRingtone(String name) {
        currentRingtone = name;
        isCompleted = false;
        try {
            getOrCreatePlayer().prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /** Posts the playing position to the callback; run once a second by {@link ProgressTask}. */
    void postProgress() {
        if (!isPlaying()) {
            return;
        }
        final int position = getCurrentPosition();
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onProgress(position);
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (callback != null) {
            callback.onPrepared();
        } else {
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isCompleted = true;
        if (callback != null) {
            callback.onCompleted();
        }
    }
}
