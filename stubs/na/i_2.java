// Stand-in for Google Mobile Ads' AdView under its obfuscated name (not served here): an empty view that loads
// nothing; a = destroy. A load reports no fill to the listener.
package na;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.ResponseInfo;

public class i_2 extends FrameLayout {

    private q_2 onPaidEventListener;
    private String adUnitId;
    private g_2 adSize;
    private c_2 adListener;

    public i_2(Context context) {
        super(context);
    }

    public void setOnPaidEventListener(q_2 listener) {
        onPaidEventListener = listener;
    }

    public q_2 getOnPaidEventListener() {
        return onPaidEventListener;
    }

    /** No ad was loaded, so there is no response. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 listener) {
        adListener = listener;
    }

    /** Loads nothing: the listener hears no fill on the main thread, as the SDK reports it. */
    public void loadAd(adsdk.AdRequestSpec request) {
        final c_2 listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new m_2(3, "No fill.")));
        }
    }

    /** destroy. */
    public void a() {
        removeAllViews();
        onPaidEventListener = null;
    }
}
