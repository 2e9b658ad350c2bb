// Stand-in for Glide's DiskCache.Writer under its obfuscated name: the served interface.
package l6;

import com.bumptech.glide.load.engine.cache.DiskCache;

public interface g_2 extends DiskCache.Writer {
}
