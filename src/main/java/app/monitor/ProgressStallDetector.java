/*
 * Measures how long a progress value stays above a threshold, sampled at most once per second
 * across calls.
 */
package app.monitor;

public final class ProgressStallDetector {
    public long lastTickMillis;
    public long stalledMillis;

    public ProgressStallDetector() {
        this.lastTickMillis = System.currentTimeMillis();
        this.stalledMillis = 0L;
    }

    /**
     * Calls within 1000 ms of the last sample return false and change nothing. Time spent above
     * minExpected accumulates and returns true once it passes 5000 ms, while a value at or below
     * minExpected resets it.
     */
    public final boolean isStalled(float progress, float minExpected) {
        long now = System.currentTimeMillis();
        long dt = now - lastTickMillis;
        if (dt <= 1000L) return false;
        lastTickMillis = System.currentTimeMillis();
        if (progress > minExpected) {
            stalledMillis += dt;
            if (stalledMillis > 5000L) return true;
        } else {
            stalledMillis = 0L;
        }
        return false;
    }
}
