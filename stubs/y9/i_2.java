// Stand-in for ExoPlayer 2.8 ExtractorMediaSource (not served here): reads the uri's data through the data source
// the factory makes; nothing is decoded.
package y9;

import android.net.Uri;

import java.io.IOException;

import ka.g_2;
import ka.j_2;

public final class i_2 extends b_2 {

    public final Uri uri;
    public final g_2.a_2 dataSourceFactory;
    public final k9.c_2 extractorsFactory;
    /** Bytes read by the last load. */
    public long bytesLoaded;

    public i_2(Uri uri, g_2.a_2 dataSourceFactory, k9.c_2 extractorsFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public void load() throws IOException {
        g_2 dataSource = dataSourceFactory.a();
        long total = 0;
        try {
            dataSource.a(new j_2(uri));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = dataSource.read(buffer, 0, buffer.length)) != -1) {
                total += read;
            }
        } finally {
            dataSource.close();
        }
        bytesLoaded = total;
        periodCreated(uri);
    }

    @Override
    public boolean isLooping() {
        return false;
    }
}
