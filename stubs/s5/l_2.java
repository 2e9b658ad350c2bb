// Stand-in for Lottie's JsonUtils under its obfuscated name: b reads a point from an array or an {x, y} object.
package s5;

import android.graphics.PointF;

import java.io.IOException;

import t5.c_2;

public final class l_2 {
    private l_2() {
    }

    public static PointF b(c_2 reader, float scale) throws IOException {
        int token = reader.s();
        if (token == 1) {
            reader.a();
            float x = (float) reader.m();
            float y = (float) reader.m();
            while (reader.s() != 2) {
                reader.z();
            }
            reader.c();
            return new PointF(x * scale, y * scale);
        }
        if (token == 3) {
            float x = 0f;
            float y = 0f;
            reader.b();
            while (reader.i()) {
                String name = reader.n();
                if ("x".equals(name)) {
                    x = (float) reader.m();
                } else if ("y".equals(name)) {
                    y = (float) reader.m();
                } else {
                    reader.z();
                }
            }
            reader.d();
            return new PointF(x * scale, y * scale);
        }
        // Any token other than an array start or object start is read here as two numbers,
        // whatever it is; Lottie reads only a number token this way and throws
        // IllegalArgumentException for any other token.
        float x = (float) reader.m();
        float y = (float) reader.m();
        while (reader.i()) {
            reader.z();
        }
        return new PointF(x * scale, y * scale);
    }
}
