// Stand-in for ExoPlayer 2.8 DataSource (not served here): the reading interface the app's data sources implement.
package ka;

import android.net.Uri;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import f9.r_2;

public interface g_2 {

    /** Opens the source for the given spec; returns the length to read, or -1 when unknown. */
    long a(j_2 dataSpec) throws r_2, UnsupportedEncodingException, c_2, e_2.a_2, o_2.a_2, u.a_2;

    /** The uri of the opened source, or null. */
    Uri b();

    void close() throws c_2, e_2.a_2, o_2.a_2, q_2, u.a_2;

    int read(byte[] buffer, int offset, int readLength) throws IOException;

    /** DataSource.Factory. */
    interface a_2 {
        g_2 a();
    }
}
