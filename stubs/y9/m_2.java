// Stand-in for ExoPlayer 2.8 MediaSource (not served here).
package y9;

import android.os.Handler;

import java.io.IOException;

public interface m_2 {

    /** removeEventListener. */
    void c(Object eventListener);

    /** addEventListener. */
    void f(Handler handler, Object eventListener);

    /** Reads the source's data through its data source to the end (on the playback thread). */
    void load() throws IOException;

    boolean isLooping();
}
