// Stand-in for ExoPlayer 2.8 DataSchemeDataSource (not served here): reads the payload of a data: uri.
package ka;

import android.net.Uri;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import f9.r_2;

public final class f_2 implements g_2 {

    private Uri uri;
    private byte[] data;
    private int readPosition;

    @Override
    public long a(j_2 dataSpec) throws r_2, UnsupportedEncodingException {
        uri = dataSpec.a;
        // The scheme is not checked here, unlike ExoPlayer, which rejects any scheme other than
        // data with a ParserException.
        String[] parts = uri.getSchemeSpecificPart().split(",", 2);
        if (parts.length != 2) {
            throw new r_2("Unexpected URI format: " + uri);
        }
        if (parts[0].contains(";base64")) {
            try {
                data = Base64.decode(parts[1], 0);
            } catch (IllegalArgumentException e) {
                throw new r_2("Error while parsing Base64 encoded string: " + parts[1]);
            }
        } else {
            data = URLDecoder.decode(parts[1], "US-ASCII").getBytes();
        }
        readPosition = (int) dataSpec.c;
        return data.length - readPosition;
    }

    @Override
    public Uri b() {
        return uri;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {
        if (readLength == 0) {
            return 0;
        }
        int remaining = data.length - readPosition;
        if (remaining <= 0) {
            return -1;
        }
        int count = Math.min(readLength, remaining);
        System.arraycopy(data, readPosition, buffer, offset, count);
        readPosition += count;
        return count;
    }

    @Override
    public void close() {
        uri = null;
        data = null;
    }
}
