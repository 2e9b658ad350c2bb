// Stand-in for Glide's CenterCrop under its obfuscated name: the served transformation.
package s6;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class i_2 extends CenterCrop implements j6.m_2<Bitmap> {
}
