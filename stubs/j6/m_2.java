// Stand-in for Glide's Transformation under its obfuscated name: the served interface.
package j6;

import com.bumptech.glide.load.Transformation;

public interface m_2<T> extends Transformation<T> {
}
