// Stand-in base for the ExoPlayer 2.8 stream-backed data sources (not served here): reads an InputStream from a position.
package ka;

import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

abstract class StreamSource {

    final v_2<?> listener;
    Uri uri;
    InputStream stream;
    long bytesRemaining;
    boolean opened;

    StreamSource(v_2<?> listener) {
        this.listener = listener;
    }

    abstract InputStream openStream(j_2 dataSpec) throws IOException;

    long open(j_2 dataSpec) throws IOException {
        uri = dataSpec.a;
        stream = openStream(dataSpec);
        long skipped = stream.skip(dataSpec.c);
        if (skipped < dataSpec.c) {
            throw new EOFException();
        }
        // ExoPlayer's file, content and raw resource sources fill an unset length from the
        // source's size; here -1 stays, so open reports an unknown length and reads run to the
        // stream's end.
        bytesRemaining = dataSpec.d;
        opened = true;
        Listeners.start(listener);
        return bytesRemaining;
    }

    int readStream(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            return -1;
        }
        int toRead = bytesRemaining == -1L ? readLength : (int) Math.min(bytesRemaining, readLength);
        int read = stream.read(buffer, offset, toRead);
        if (read == -1) {
            if (bytesRemaining != -1L) {
                throw new EOFException();
            }
            return -1;
        }
        if (bytesRemaining != -1L) {
            bytesRemaining -= read;
        }
        Listeners.bytes(listener, read);
        return read;
    }

    void closeStream() throws IOException {
        uri = null;
        try {
            if (stream != null) {
                stream.close();
            }
        } finally {
            stream = null;
            if (opened) {
                opened = false;
                Listeners.end(listener);
            }
        }
    }
}
