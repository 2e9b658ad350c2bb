// Stand-in for ExoPlayer 2.8 DefaultHttpDataSourceFactory (not served here): makes plain HttpURLConnection sources.
package ka;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class n_2 implements g_2.a_2 {

    public final String userAgent;
    public final v_2<? super g_2> listener;

    public n_2(String userAgent, v_2<? super g_2> listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public g_2 a() {
        return new HttpSource(userAgent, listener);
    }

    /** DefaultHttpDataSource: one GET from the spec's position. */
    static final class HttpSource extends StreamSource implements g_2 {

        private final String userAgent;
        private HttpURLConnection connection;

        HttpSource(String userAgent, v_2<?> listener) {
            super(listener);
            this.userAgent = userAgent;
        }

        @Override
        InputStream openStream(j_2 dataSpec) throws IOException {
            // No connect or read timeout is set here; ExoPlayer's default HTTP source uses 8
            // seconds for each.
            connection = (HttpURLConnection) new URL(dataSpec.a.toString()).openConnection();
            // No Range header is sent, so the whole body comes back and open skips to the
            // position; ExoPlayer asks the server for that range.
            connection.setRequestProperty("User-Agent", userAgent);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                connection.disconnect();
                throw new q_2("Response code: " + code);
            }
            return connection.getInputStream();
        }

        @Override
        public long a(j_2 dataSpec) throws q_2 {
            try {
                return open(dataSpec);
            } catch (IOException e) {
                throw e instanceof q_2 ? (q_2) e : new q_2(e.toString());
            }
        }

        @Override
        public Uri b() {
            return uri;
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            return readStream(buffer, offset, readLength);
        }

        @Override
        public void close() throws q_2 {
            try {
                closeStream();
            } catch (IOException e) {
                throw new q_2(e.toString());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
            }
        }
    }
}
