/*
 * Chooses, on each open, the concrete source that serves a URI, then forwards read(), b() and
 * close() to it. Local paths go either straight to assets or through EncryptedDataSource. Other
 * schemes map to lazily created content, file, HTTP-style or reflectively loaded sources, and
 * anything unmatched goes to the upstream source given at construction. Created sources are cached
 * in fields and reused on later opens, while EncryptedDataSource wrappers are built anew each
 * time. Only one source is active at a time, so close() must run before the next a().
 */
package app.audio.stream;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.compose.ui.platform.f1_2;
import androidx.compose.ui.platform.x_2;

import melvilor.catalog.SoundCatalog;

import f9.r_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Objects;

import ka.g_2;
import ka.j_2;
import ka.o_2;
import ka.q_2;
import ka.u;
import ka.v_2;

/**
 * Picks the data source for a URI by its scheme.
 */
@SuppressWarnings("unchecked")
public final class RoutingDataSource implements g_2 {

    public static final String LOG_TAG = x_2.q("", "");

    public static final String SCHEME_LOCAL = x_2.q("", "");
    public static final String SCHEME_RAW = x_2.q("", "");
    public static final String SCHEME_CUSTOM = x_2.q("", "");
    public static final String SCHEME_HTTP_ALT = x_2.q("", "");

    public final Context context;
    public final v_2<? super g_2> listener;
    public final g_2 upstream;

    public AssetDataSource assetSource;
    public ka.e_2 contentSource;
    public ka.f_2 fileSource;
    public u httpSource;
    public g_2 pluginSource;
    public g_2 currentSource;
    public o_2 defaultSource;

    public RoutingDataSource(Context context, v_2<? super g_2>
            listener, g_2 upstream) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        Objects.requireNonNull(upstream);
        this.upstream = upstream;
    }

    @Override
    public final long a(j_2 dataSpec) throws r_2, UnsupportedEncodingException, ka.c_2, ka.e_2.a_2, o_2.a_2, u.a_2 {
        // Fails if a previous open was not closed, since currentSource is cleared only by close().
        f1_2.checkState(currentSource == null);

        String scheme = dataSpec.a.getScheme();
        // An empty scheme counts as a plain path, so both a bare path and a file URI reach this
        // branch.
        boolean isLocalFileUri = TextUtils.isEmpty(scheme) || "file".equals(scheme);

        if (isLocalFileUri) {
            if (dataSpec.a.getPath().startsWith(x_2.q("", ""))) {
                if (assetSource == null) {
                    assetSource = new AssetDataSource(context, listener);
                }
                currentSource = assetSource;
            } else {
                if (defaultSource == null) {
                    defaultSource = new o_2(listener);
                }
                // Local files outside the asset prefix are decrypted on top of o_2, using
                // SoundCatalog.emptyBytes() for key and IV.
                currentSource = new EncryptedDataSource(defaultSource,
                        SoundCatalog.emptyBytes(), SoundCatalog.emptyBytes());
            }
        } else if (SCHEME_LOCAL.equals(scheme)) {
            if (assetSource == null) {
                assetSource = new AssetDataSource(context, listener);
            }

            currentSource = new EncryptedDataSource(assetSource,
                    SoundCatalog.emptyBytes(), SoundCatalog.emptyBytes());

        } else if (SCHEME_RAW.equals(scheme)) {
            if (contentSource == null) {
                contentSource = new ka.e_2(context, listener);
            }
            currentSource = contentSource;
        } else if (SCHEME_CUSTOM.equals(scheme)) {
            if (pluginSource == null) {
                try {
                    // The class is loaded by name through reflection. A missing class only logs a
                    // warning and falls back to upstream, while any other failure is fatal.
                    pluginSource = (g_2) Class.forName(x_2.q("", ""))
                            .getConstructor().newInstance();
                } catch (ClassNotFoundException e) {
                    Log.w(LOG_TAG, x_2.q("", ""));
                } catch (Exception e) {
                    throw new RuntimeException(x_2.q("", ""), e);
                }
                // Because pluginSource is set either way, the class lookup runs at most once per
                // instance.
                if (pluginSource == null) {
                    pluginSource = upstream;
                }
            }
            currentSource = pluginSource;
        } else if (x_2.q("", "").equals(scheme)) {
            if (fileSource == null) {
                fileSource = new ka.f_2();
            }
            currentSource = fileSource;
        } else if (SCHEME_HTTP_ALT.equals(scheme)) {
            if (httpSource == null) {
                httpSource = new u(context, listener);
            }
            currentSource = httpSource;
        } else {
            currentSource = upstream;
        }

        // The chosen source opens at once, and its length result is returned unchanged.
        return currentSource.a(dataSpec);
    }

    @Override
    public final Uri b() {
        return currentSource == null ? null : currentSource.b();
    }

    @Override
    public final void close() throws ka.c_2, ka.e_2.a_2, o_2.a_2, q_2, u.a_2 {
        if (currentSource != null) {
            try {
                currentSource.close();
            } finally {
                // Cleared in finally so that a failing close still lets the next a() pass its
                // state check.
                currentSource = null;
            }
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws IOException {
        // Requires a prior a(); before that, currentSource is null.
        return currentSource.read(buffer, offset, readLength);
    }
}
