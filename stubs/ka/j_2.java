// Stand-in for ExoPlayer 2.8 DataSpec (not served here): uri, position and length of a read.
package ka;

import android.net.Uri;

public final class j_2 {

    public final Uri a;
    public final long c;
    public final long d;

    public j_2(Uri uri) {
        this(uri, 0L, -1L);
    }

    public j_2(Uri uri, long position, long length) {
        this.a = uri;
        this.c = position;
        this.d = length;
    }

    @Override
    public String toString() {
        return "DataSpec[" + a + ", " + c + ", " + d + "]";
    }
}
