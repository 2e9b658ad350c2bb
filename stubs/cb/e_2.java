// Stand-in for Google Mobile Ads' NativeAdView under its obfuscated name (not served here): a frame that keeps its
// asset views.
package cb;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout {
    public View headlineView;
    public View bodyView;
    public View callToActionView;
    public View iconView;
    public b_2 mediaView;
    public c_2 nativeAd;

    public e_2(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setMediaView(b_2 view) {
        mediaView = view;
    }

    public void setNativeAd(c_2 ad) {
        nativeAd = ad;
    }
}
