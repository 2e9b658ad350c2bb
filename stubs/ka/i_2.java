// Stand-in for ExoPlayer 2.8 DataSourceInputStream (not served here): an InputStream over a data source, opened once.
package ka;

import java.io.IOException;
import java.io.InputStream;

public final class i_2 extends InputStream {

    public final g_2 n;
    public final j_2 o;
    public boolean q;
    public boolean r;
    private final byte[] single = new byte[1];

    public i_2(g_2 dataSource, j_2 dataSpec) {
        this.n = dataSource;
        this.o = dataSpec;
    }

    /**
     * ExoPlayer makes open() public so it can run before the first read; here only read calls it.
     */
    private void open() throws IOException {
        if (!q) {
            n.a(o);
            q = true;
        }
    }

    @Override
    public int read() throws IOException {
        int length = read(single, 0, 1);
        return length == -1 ? -1 : single[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (r) {
            throw new IOException("closed");
        }
        open();
        return n.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (!r) {
            n.close();
            r = true;
        }
    }
}
