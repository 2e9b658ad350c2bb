// Stand-in for OkDownload's listener4 model under its obfuscated name; b_2 is the task speed.
package vg;

public final class a_2 {

    private a_2() {
    }

    /** SpeedCalculator: bytes and time of the transfer. */
    public static final class b_2 {
        public long bytes;
        public final long startMillis = System.currentTimeMillis();

        public void downloading(long increase) {
            bytes += increase;
        }

        /** Bytes per second so far. */
        public long speed() {
            long elapsed = Math.max(1, System.currentTimeMillis() - startMillis);
            return bytes * 1000 / elapsed;
        }
    }
}
