// Stand-in for OkDownload's DownloadTask under its obfuscated name: one GET of url into parentDir/fileName through
// HttpURLConnection, reported to the listener as OkDownload would (connected, info, progress, block end, task end).
package jg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import mg.a_2;
import qg.h_2;

public final class b_2 {

    private static final Executor SERIAL = Executors.newSingleThreadExecutor();

    public final String url;
    public final File parentDir;
    public final String fileName;

    /** Tags by key; key 0 holds the offset the last connection went on from. */
    public HashMap<Integer, Object> F;
    /** Response headers of the last connection. */
    public Map<String, List<String>> responseHeader = Collections.emptyMap();

    private volatile boolean canceled;

    public b_2(String url, File parentDir, String fileName) {
        this.url = url;
        this.parentDir = parentDir;
        this.fileName = fileName;
    }

    /** The MD5 the server sent in Content-MD5, or null. */
    public String j() {
        List<String> values = responseHeader.get("Content-MD5");
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Keeps the offset under tag 0. */
    public void g(long offset) {
        if (F == null) {
            F = new HashMap<>();
        }
        F.put(0, offset);
    }

    /** The target file. */
    public File i() {
        return new File(parentDir, fileName);
    }

    public void cancel() {
        canceled = true;
    }

    /** Runs the download on a background thread. */
    public void enqueue(final ug.a_2 listener) {
        SERIAL.execute(() -> execute(listener));
    }

    /** Runs the download on this thread. */
    public void execute(ug.a_2 listener) {
        vg.a_2.b_2 speed = new vg.a_2.b_2();
        HttpURLConnection connection = null;
        try {
            File target = i();
            long offset = target.exists() ? target.length() : 0L;
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            responseHeader = connection.getHeaderFields();
            if (code == HttpURLConnection.HTTP_OK) {
                offset = 0L;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new h_2(code, offset);
            }
            listener.a(this, offset);
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1L : offset + length;
            listener.p(this, new mg.b_2(total, code == HttpURLConnection.HTTP_PARTIAL));
            parentDir.mkdirs();
            long current = offset;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(target, offset > 0)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (canceled) {
                        listener.k(this, a_2.CANCELED, null, speed);
                        return;
                    }
                    out.write(buffer, 0, read);
                    current += read;
                    speed.downloading(read);
                    listener.b(this, current, total);
                }
            }
            listener.q(this, speed);
            listener.k(this, a_2.COMPLETED, null, speed);
        } catch (IOException e) {
            listener.k(this, a_2.ERROR, e, speed);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
