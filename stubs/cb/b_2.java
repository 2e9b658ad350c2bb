// Stand-in for Google Mobile Ads' MediaView under its obfuscated name (not served here): shows nothing.
package cb;

import android.content.Context;
import android.widget.FrameLayout;

public class b_2 extends FrameLayout {
    public Object mediaContent;

    public b_2(Context context) {
        super(context);
    }

    public void setMediaContent(Object content) {
        mediaContent = content;
    }
}
