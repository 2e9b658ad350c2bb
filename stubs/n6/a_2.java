// Stand-in for Glide's DiskCache under its obfuscated name: a = get, d = put.
package n6;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public interface a_2 {
    File a(Key key);

    void d(Key key, DiskCache.Writer writer);
}
