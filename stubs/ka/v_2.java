// Stand-in for ExoPlayer 2.8 TransferListener (not served here).
package ka;

public interface v_2<S> {
}
