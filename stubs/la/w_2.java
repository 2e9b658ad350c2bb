// Stand-in for ExoPlayer 2.8 SystemHandlerWrapper (not served here): wraps the playback thread's handler.
package la;

public final class w_2 {

    /** The wrapped android.os.Handler. */
    public final Object n;

    public w_2(Object handler) {
        this.n = handler;
    }
}
