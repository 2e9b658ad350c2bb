// Stand-in for ExoPlayer 2.8 DefaultBandwidthMeter (not served here): counts the bytes its sources read.
package ka;

public final class l_2 implements v_2<Object> {

    public int activeTransfers;
    public long bytesTransferred;

    /** onTransferStart. */
    public synchronized void c() {
        activeTransfers++;
    }

    /** onBytesTransferred. */
    public synchronized void a(int bytes) {
        bytesTransferred += bytes;
    }

    /** onTransferEnd. */
    public synchronized void b() {
        activeTransfers--;
    }
}
