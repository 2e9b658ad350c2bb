// Stand-in for Google Mobile Ads' NativeAd under its obfuscated name (not served here): nothing is ever loaded, so
// no instance is made by the SDK; c_3 is OnNativeAdLoadedListener.
package cb;

import android.graphics.drawable.Drawable;

public abstract class c_2 {

    public abstract Object getMediaContent();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract void setOnPaidEventListener(Object listener);

    public abstract void destroy();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface c_3 {
        void onNativeAdLoaded(c_2 nativeAd);
    }
}
