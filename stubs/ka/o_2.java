// Stand-in for ExoPlayer 2.8 FileDataSource (not served here): reads a local file.
package ka;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class o_2 extends StreamSource implements g_2 {

    public o_2(v_2<? super o_2> listener) {
        super(listener);
    }

    @Override
    InputStream openStream(j_2 dataSpec) throws IOException {
        // ExoPlayer seeks a RandomAccessFile; this stub skips a FileInputStream and leaves an
        // unset length at -1, not the file's remaining size.
        return new FileInputStream(dataSpec.a.getPath());
    }

    @Override
    public long a(j_2 dataSpec) throws a_2 {
        try {
            return open(dataSpec);
        } catch (IOException e) {
            throw new a_2(e);
        }
    }

    @Override
    public Uri b() {
        return uri;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws a_2 {
        try {
            return readStream(buffer, offset, readLength);
        } catch (IOException e) {
            throw new a_2(e);
        }
    }

    @Override
    public void close() throws a_2 {
        try {
            closeStream();
        } catch (IOException e) {
            throw new a_2(e);
        }
    }

    /** FileDataSourceException. */
    public static final class a_2 extends IOException {
        public a_2(IOException cause) {
            super(cause);
        }
    }
}
