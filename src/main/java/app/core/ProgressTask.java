package app.core;

import java.util.TimerTask;

/** Timer task that reports the player's position to its callback while it plays. */
public final class ProgressTask extends TimerTask {
    private final AudioPlayer player;

    public ProgressTask(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.postProgress();
    }
}
