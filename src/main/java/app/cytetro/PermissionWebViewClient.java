/*
 * Tidies the guide activity's web view once a page finishes: it hides the progress bar when there
 * is one and sets the background to the pg_white or no_color resource depending on the activity's
 * whiteBackground flag. The other overrides only pass through to the default behaviour.
 */
package app.cytetro;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.pguide.PermissionGuideActivity;

import compat.ColorCompat;
import melvilor.sleeptracker.sleep.sleepmusic.R;

public final class PermissionWebViewClient extends WebViewClient {

    public final PermissionGuideActivity activity;

    public PermissionWebViewClient(PermissionGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the default decision, so links keep loading inside this web view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // progressBar may be null at this point, so it is checked before hiding.
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }

        // whiteBackground is read on every finished page, so changing it takes effect at the next
        // page load.
        if (activity.whiteBackground) {
            activity.webView.setBackgroundColor(ColorCompat.getColor(activity, R.color.pg_white));
        } else {
            activity.webView.setBackgroundColor(ColorCompat.getColor(activity, R.color.no_color));
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }
}
