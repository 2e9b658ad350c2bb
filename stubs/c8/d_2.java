// Stand-in for MPAndroidChart's IMarker under its obfuscated name (not served here): a = draw, b = refreshContent.
package c8;

import android.graphics.Canvas;

public interface d_2 {
    void a(Canvas canvas, float posX, float posY);

    void b(d8.j_2 entry, f8.c_2 highlight);
}
