// Stand-in for Glide's MultiTransformation under its obfuscated name: the served class.
package j6;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

public class g_2<T> extends MultiTransformation<T> {
    @SafeVarargs
    public g_2(Transformation<T>... transformations) {
        super(transformations);
    }
}
