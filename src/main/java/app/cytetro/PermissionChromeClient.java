/*
 * Mirrors page load progress onto the activity's progress bar, keeping it visible below 100 and
 * hiding it at 100.
 */
package app.cytetro;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.pguide.PermissionGuideActivity;

public final class PermissionChromeClient extends WebChromeClient {

    public final PermissionGuideActivity activity;

    public PermissionChromeClient(PermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // progressBar is dereferenced here without the null check the web view client applies.
        activity.progressBar.setProgress(newProgress);
        if (newProgress < 100) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
