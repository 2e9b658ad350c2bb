// Stand-in for Glide's RoundedCorners under its obfuscated name: rounds the corners as the served one does.
package s6;

import android.graphics.Bitmap;


import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class z_2 extends BitmapTransformation implements j6.m_2<Bitmap> {

    private static final byte[] ID_BYTES = "s6.z_2.RoundedCorners".getBytes(CHARSET);

    private final int roundingRadius;

    public z_2(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, roundingRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof z_2 && ((z_2) o).roundingRadius == roundingRadius;
    }

    @Override
    public int hashCode() {
        return ID_BYTES.length * 31 + roundingRadius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }
}
