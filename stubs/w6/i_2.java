// Stand-in for Glide's GifOptions under its obfuscated name: b is the served DISABLE_ANIMATION option.
package w6;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.gif.GifOptions;

public final class i_2 {
    public static final Option<Boolean> b = GifOptions.DISABLE_ANIMATION;

    private i_2() {
    }
}
