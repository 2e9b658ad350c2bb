// Stand-in for Glide's BaseRequestOptions under its obfuscated name: the served options; n = transform.
package b7;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

public abstract class a_2<T extends a_2<T>> extends BaseRequestOptions<T> {

    /** transform(transformation, isRequired). */
    public T n(Transformation<Bitmap> transformation, boolean isRequired) {
        return isRequired ? transform(transformation) : optionalTransform(transformation);
    }
}
