/*
 * Reads a byte range of a bundled asset named by a URI path: a() opens the asset and skips to the
 * requested position, read() pulls bytes while counting down the remaining length, and close()
 * releases the stream. Open failures are both thrown as ka.c_2 and posted as AssetLoadFailedEvent
 * on the default EventBus. The listener is called on open, on each read with the byte count, and
 * on close only after a successful open, so a() must come before read().
 */
package app.audio.stream;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.compose.ui.platform.x_2;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

import ka.g_2;
import ka.j_2;
import ka.l_2;
import ka.v_2;

import app.model2.AssetLoadFailedEvent;

/**
 * {@link g_2} for reading data from the app's assets.
 */
public final class AssetDataSource implements g_2 {

    public final AssetManager assets;
    public final v_2<? super AssetDataSource> listener;

    public Uri uri;
    public InputStream inputStream;
    public boolean opened;
    /**
     * Bytes still allowed to be read, or -1 when the length is unknown; 0 makes read() report end
     * of input.
     */
    public long bytesRemaining;

    public AssetDataSource(Context context, v_2<? super AssetDataSource> listener) {
        this.assets = context.getAssets();
        this.listener = listener;
    }

    @Override
    public final long a(j_2 dataSpec) throws ka.c_2 {
        try {
            Uri tmpUri = dataSpec.a;
            long tmpPosition = dataSpec.c;

            this.uri = tmpUri;
            String path = uri.getPath();
            // When the path starts with one of two strings, a fixed number of leading characters
            // is dropped before the rest is passed to AssetManager.open.
            if (path.startsWith(x_2.q("", ""))) {
                path = path.substring(15);
            } else if (path.startsWith(x_2.q("", ""))) {
                path = path.substring(1);
            }

            inputStream = assets.open(path, AssetManager.ACCESS_RANDOM);
            long skipped = inputStream.skip(tmpPosition);
            // A short skip means the start position lies past the end of the asset, so the open
            // fails as end of input.
            if (skipped < tmpPosition) {
                throw new EOFException();
            }
            if (dataSpec.d != -1L) {
                bytesRemaining = dataSpec.d;
            } else {
                // With no length requested, available() serves as the length; Integer.MAX_VALUE is
                // taken as unknown and stored as -1.
                bytesRemaining = inputStream.available();
                if (bytesRemaining == Integer.MAX_VALUE) {
                    bytesRemaining = -1L;
                }
            }
        } catch (Exception e) {
            // Any failure, not only IOException, is wrapped so callers see a single exception
            // type, after the failure event is posted.
            e.printStackTrace();
            x_2.q("", "");
            e.toString();
            EventBus bus = EventBus.getDefault();
            x_2.q("", "");
            e.toString();
            bus.post(new AssetLoadFailedEvent());
            throw new ka.c_2(e instanceof IOException ? (IOException) e : new IOException(e));
        }

        // Set only after a successful open, so close() notifies the listener just for opens that
        // notified it here.
        opened = true;
        if (listener != null) {
            ((l_2) listener).c();
        }

        return bytesRemaining;
    }

    @Override
    public final Uri b() {
        return uri;
    }

    @Override
    public final void close() throws ka.c_2 {
        uri = null;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new ka.c_2(e);
        } finally {
            inputStream = null;
            if (opened) {
                opened = false;
                if (listener != null) {
                    ((l_2) listener).b();
                }
            }
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws ka.c_2 {
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        }

        int bytesRead;
        try {
            // Caps the request at the remaining length: with 100 bytes left and readLength 4096,
            // at most 100 bytes are read.
            int bytesToRead = bytesRemaining == -1L ? readLength
                    : (int) Math.min(bytesRemaining, readLength);
            bytesRead = inputStream.read(buffer, offset, bytesToRead);
        } catch (IOException e) {
            throw new ka.c_2(e);
        }

        if (bytesRead == -1) {
            // Reaching the stream end while a known length is still positive means the asset was
            // shorter than promised.
            if (bytesRemaining != -1L) {
                throw new ka.c_2(new EOFException());
            }
            return -1;
        }

        if (bytesRemaining != -1L) {
            bytesRemaining -= bytesRead;
        }
        if (listener != null) {
            ((l_2) listener).a(bytesRead);
        }
        return bytesRead;
    }
}
