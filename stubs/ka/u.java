// Stand-in for ExoPlayer 2.8 RawResourceDataSource (not served here): reads rawresource:///<id> from the app's resources.
package ka;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class u extends StreamSource implements g_2 {

    private final Resources resources;

    public u(Context context, v_2<? super u> listener) {
        super(listener);
        this.resources = context.getResources();
    }

    @Override
    InputStream openStream(j_2 dataSpec) throws IOException {
        int id;
        try {
            // Unlike ExoPlayer, the scheme is not checked, so any uri whose last segment is a
            // number opens that resource.
            id = Integer.parseInt(dataSpec.a.getLastPathSegment());
        } catch (NumberFormatException e) {
            throw new a_2("Resource identifier must be an integer.");
        }
        try {
            // openRawResource gives no length; ExoPlayer uses openRawResourceFd and its length.
            return resources.openRawResource(id);
        } catch (Resources.NotFoundException e) {
            throw new a_2(e.getMessage());
        }
    }

    @Override
    public long a(j_2 dataSpec) throws a_2 {
        try {
            return open(dataSpec);
        } catch (IOException e) {
            throw e instanceof a_2 ? (a_2) e : new a_2(e.toString());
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
            throw new a_2(e.toString());
        }
    }

    @Override
    public void close() throws a_2 {
        try {
            closeStream();
        } catch (IOException e) {
            throw new a_2(e.toString());
        }
    }

    /** RawResourceDataSourceException. */
    public static final class a_2 extends IOException {
        public a_2(String message) {
            super(message);
        }
    }
}
