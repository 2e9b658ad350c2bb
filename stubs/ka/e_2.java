// Stand-in for ExoPlayer 2.8 ContentDataSource (not served here): reads a content:// uri through the ContentResolver.
package ka;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class e_2 extends StreamSource implements g_2 {

    private final ContentResolver resolver;

    public e_2(Context context, v_2<? super e_2> listener) {
        super(listener);
        this.resolver = context.getContentResolver();
    }

    @Override
    InputStream openStream(j_2 dataSpec) throws IOException {
        // ExoPlayer opens an asset file descriptor in read mode instead; this stub uses
        // openInputStream, so no descriptor length is available.
        InputStream in = resolver.openInputStream(dataSpec.a);
        if (in == null) {
            throw new FileNotFoundException("Could not open input stream for: " + dataSpec.a);
        }
        return in;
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

    /** ContentDataSourceException. */
    public static final class a_2 extends IOException {
        public a_2(IOException cause) {
            super(cause);
        }
    }
}
