// Stand-in for Glide's CircleCrop under its obfuscated name: the served transformation.
package s6;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class k_2 extends CircleCrop implements j6.m_2<Bitmap> {
}
