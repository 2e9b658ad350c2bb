// Stand-in for Glide's DownsampleStrategy under its obfuscated name: c is the served CENTER_OUTSIDE.
package s6;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class m_2 {
    public static final DownsampleStrategy c = DownsampleStrategy.CENTER_OUTSIDE;

    private m_2() {
    }
}
